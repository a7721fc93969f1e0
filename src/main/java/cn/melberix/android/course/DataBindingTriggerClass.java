package cn.melberix.android.course;

import androidx.databinding.BindingBuildInfo;

/**
 * Anchor class that triggers the DataBinderMapper class generation for this package.
 */
@BindingBuildInfo
@SuppressWarnings({"unused", "RedundantSuppression"})
public class DataBindingTriggerClass {
}
