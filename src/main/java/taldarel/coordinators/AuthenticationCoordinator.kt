/*
 * Swaps the login flow's fragments in the activity's authenticationContainer and builds its single
 * LoginViewModel. That view model's callbacks lead to the forgot-password and trainer-select
 * screens, or finish the login. start must run first: it stores the activity, drops any cached
 * view model and shows the login screen.
 */
package taldarel.coordinators

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.taldarel.ptd.R
import taldarel.application.authentication.forgotPassword.ForgotPasswordFragment
import taldarel.application.authentication.login.LoginFragment
import taldarel.application.authentication.login.LoginViewModel
import taldarel.application.authentication.trainer.TrainerSelectFragment
import taldarel.model.Trainer

/**
 * Routes the log in screens inside AuthenticationActivity. loginComplete is set by the activity.
 */
object AuthenticationCoordinator: ViewModelProvider.AndroidViewModelFactory(), Coordinator {
    private lateinit var activity: AppCompatActivity
    private var loginVM: LoginViewModel? = null

    /**
     * Read each time didCompleteLogin runs, so assigning it after the view model exists still
     * takes effect.
     */
    var loginComplete: () -> Unit = {}

    val loginViewModel: LoginViewModel
        get() {
            if (loginVM == null) {
                loginVM = this.create(LoginViewModel::class.java)
            }
            return loginVM as LoginViewModel
        }

    override fun start(activity: FragmentActivity) {
        this.activity = activity as AppCompatActivity
        loginVM = null
        // No back stack entry, so the login screen is the root that later screens return to.
        show(LoginFragment.newInstance(), false)
    }

    override fun update(activity: FragmentActivity) {
        this.activity = activity as AppCompatActivity
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return when (modelClass) {
            LoginViewModel::class.java -> {
                // Every callback is a method reference on this object, so it uses the activity
                // stored at the time it is called.
                LoginViewModel(
                    activity.application,
                    this::showForgotPassword,
                    this::showTrainerSelect,
                    this::didCompleteLogin
                ) as T
            }
            else -> throw IllegalArgumentException("Unknown ViewModel class")
        }
    }

    private fun show(fragment: Fragment, addToBackStack: Boolean = true) {
        val transaction = activity.supportFragmentManager.beginTransaction()
            .replace(R.id.authenticationContainer, fragment)
        // Later screens go on the back stack, so Back returns to the screen they replaced.
        if (addToBackStack) {
            transaction.addToBackStack(null)
        }
        transaction.commit()
    }

    private fun showForgotPassword() {
        show(ForgotPasswordFragment())
    }

    private fun showTrainerSelect(trainers: List<Trainer>) {
        show(TrainerSelectFragment.newInstance(trainers))
    }

    private fun didCompleteLogin() {
        loginComplete()
    }
}
