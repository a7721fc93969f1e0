package cn.melberix.android.account.rx;

import java.io.Serializable;

/**
 * Base of the old v1 response beans (LoginResultVO); it carries no fields of its own.
 */
public class ResonseData implements Serializable {
}
