/*
 * Sends the typed email to the shared log in view model's resetPassword and writes the outcome
 * into forgot_message. The screen keeps no state, so each tap starts a new request.
 */
package taldarel.application.authentication.forgotPassword

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.taldarel.ptd.R
import taldarel.coordinators.AuthenticationCoordinator

/**
 * Asks the server to email a password reset link.
 */
class ForgotPasswordFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_forgot_password, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val message = view.findViewById<TextView>(R.id.forgot_message)
        view.findViewById<Button>(R.id.forgot_submit).setOnClickListener {
            // The email is read when the button is tapped and is neither trimmed nor checked, so
            // an empty field is still sent.
            val email = view.findViewById<EditText>(R.id.forgot_email).text.toString()
            // Every failure shows the "no account" text, whether it is a network error or a
            // refused status.
            AuthenticationCoordinator.loginViewModel.resetPassword(email) { result ->
                message.text = if (result.isSuccess) "A reset link has been sent to $email." else "No account was found for $email."
            }
        }
    }
}
