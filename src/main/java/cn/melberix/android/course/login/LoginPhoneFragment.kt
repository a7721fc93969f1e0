/*
 * Shows the phone-login layout. Its only behaviour is a no-op listener on tvForget, which makes
 * that view clickable without any effect.
 */
package cn.melberix.android.course.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import cn.melberix.android.course.R
import kotlinx.android.synthetic.main.fragment_login_phone.*

class LoginPhoneFragment : Fragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Passing false leaves attaching the view to the fragment manager instead of inflating it
        // into container.
        return inflater.inflate(R.layout.fragment_login_phone, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The click is consumed without any action
        tvForget.setOnClickListener {
        }
    }
}
