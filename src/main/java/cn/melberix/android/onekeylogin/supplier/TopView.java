/*
 * Header view for the one-key-login auth screen, inflated from a layout; tapping its delete image
 * closes the auth activity through the login SDK's manager.
 */
package cn.melberix.android.onekeylogin.supplier;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.melberix.android.account.R;

import com.chuanglan.shanyan_sdk.OneKeyLoginManager;

public class TopView extends FrameLayout {
    public TopView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // With attachToRoot true, the layout's views become children of this FrameLayout, so
        // findViewById below can find the delete image.
        LayoutInflater.from(context).inflate(R.layout.one_key_rocket_login_layout, this, true);
        findViewById(R.id.delete_image).setOnClickListener(v -> OneKeyLoginManager.getInstance().finishAuthActivity());
    }
}
