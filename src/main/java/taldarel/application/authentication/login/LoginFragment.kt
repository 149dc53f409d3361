/*
 * Login screen that takes a username and password and chains three requests through the view model
 * supplied by AuthenticationCoordinator: login, then the user profile, then the trainer list. A
 * successful login stores the returned token in JWTToken. The profile is saved in UserPreferences,
 * and its user type picks the next step: clients load trainers at once, and every other type first
 * sees the trainer onboarding dialog, whose dismissal loads trainers. The size of the trainer list
 * decides between asking the view model for a trainer choice and storing the single trainer before
 * reporting login complete. A loading overlay covers the chain, and each failure hides it and
 * shows an error dialog.
 */
package taldarel.application.authentication.login

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.taldarel.ptd.R
import taldarel.App
import taldarel.application.authentication.trainer.TrainerIntroductionFragment
import taldarel.application.onboarding.trainer.OnboardingTrainerFragment
import taldarel.coordinators.AuthenticationCoordinator
import taldarel.model.UserType
import taldarel.shared.ui.ErrorDialog
import taldarel.shared.ui.ErrorType
import taldarel.shared.ui.setSingleTapOnClickListener
import taldarel.store.JWTToken
import taldarel.store.UserPreferences

class LoginFragment : Fragment() {

    /**
     * The view model is taken from AuthenticationCoordinator, not created here, so this screen
     * reports its outcomes to the coordinator through it: forgot password, trainer choice and
     * login complete.
     */
    private lateinit var viewModel: LoginViewModel
    private lateinit var prefs: UserPreferences
    private var forgotPasswordButton: Button? = null
    private lateinit var loadingOverlay: ProgressBar
    /**
     * This is assigned only when the onboarding dialog is shown, and as a lateinit it throws if
     * read before that.
     */
    private lateinit var onboarding: OnboardingTrainerFragment
    private lateinit var trainerIntro: TrainerIntroductionFragment


    companion object {
        @JvmStatic
        fun newInstance() = LoginFragment ().apply {
            // The arguments bundle is left empty because the screen takes no parameters.
            arguments = Bundle().apply {

            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = AuthenticationCoordinator.loginViewModel
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_login, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
       (activity as AppCompatActivity).supportActionBar?.setShowHideAnimationEnabled(false)
       (activity as AppCompatActivity).supportActionBar?.hide()
        // The views are looked up here with requireView, which works because onActivityCreated
        // runs after onCreateView has returned the inflated layout.
        prefs = UserPreferences()
        forgotPasswordButton = requireView().findViewById(R.id.forgotPasswordBtn)
        forgotPasswordButton?.setSingleTapOnClickListener{
            forgotPassword()
        }
        this.loadingOverlay = requireView().findViewById(R.id.loading)
       val loginButton: Button = requireView().findViewById(R.id.login)
        loginButton.setSingleTapOnClickListener {
            // The overlay is hidden again when the login, profile or trainers request fails. On
            // success it stays visible while the profile and trainers load.
            this.loadingOverlay.visibility = View.VISIBLE
            hideKeyboard(it)
            attemptLogin("com.example.fitnessapp")
        }
    }

    private fun attemptLogin(bundle: String) {
        val username = requireView().findViewById<EditText>(R.id.username).text.toString()
        val password = requireView().findViewById<EditText>(R.id.password).text.toString()
        this.viewModel.attemptLogin(username, password, bundle){ result ->
            if ( result.isSuccess ) {
                val token = result.getOrNull()
                // The token is stored before the profile is requested, so it is already saved when
                // the next request runs.
                JWTToken(App.appContext).token = token?.token
                this.getUserProfile()
            } else {
                this.loadingOverlay.visibility = View.INVISIBLE
                // Only the password is cleared, so the user can retry with the same username.
                this.requireView().findViewById<EditText>(R.id.password).setText("")
                // The failure message is read as the status code, and a missing exception or
                // message falls back to "400". For example, "403" shows the subscription error,
                // while "400" or "401" shows the generic login error.
                val responseCode = result.exceptionOrNull()?.localizedMessage ?: "400"
                if ( responseCode == "403") {
                    ErrorDialog.displayError(requireActivity(), ErrorType.InvalidSubscription)
                } else {
                    ErrorDialog.displayError(requireActivity(), ErrorType.Login, "Close")
                }
            }
        }
    }

    private fun forgotPassword() {

        this.viewModel.selectForgotPassword()

    }

    private fun getUserProfile() {
        this.viewModel.getUserProfile { user ->
            if ( user.isSuccess ) {
                this.prefs.currentUser = user.getOrNull()
                // Only the client type goes straight to trainers. Every other type, trainers
                // included, passes through onboarding first, and its dismissal then calls
                // getTrainers.
                if ( this.prefs.getUserType() == UserType.client ) {
                    this.getTrainers()
                } else {
                    this.showTrainerOnboarding()
                }
            } else {
                this.loadingOverlay.visibility = View.INVISIBLE
                ErrorDialog.displayError(requireActivity(), ErrorType.Loading)
            }
        }
    }

    private fun getTrainers() {
        this.viewModel.getTrainers{ result ->
            if ( result.isSuccess ) {
                val trainers = result.getOrNull()
                // A null list counts as zero trainers, so it falls into the else branch below and
                // stores null as the selected trainer.
                val trainerCount = trainers?.size ?: 0
                // The type here comes from the stored token rather than from prefs. A trainer
                // skips the choice and gets the first entry stored, even when several come back.
                if (JWTToken(App.appContext).getUserType() == UserType.trainer) {
                    prefs.selectedTrainer = trainers?.firstOrNull()
                    this.viewModel.loginComplete()
                    return@getTrainers
                }
                // With two or more trainers the list goes to the view model for a choice, and
                // completion is left to that step. With one trainer it is stored, with none null
                // is stored, and login finishes at once. The !! cannot fail, since a count above
                // one needs a non-null list.
                if (trainerCount > 1) {
                    viewModel.selectTrainer(trainers!!)
                } else {
                    prefs.selectedTrainer = trainers?.firstOrNull()
                    this.viewModel.loginComplete()
                }

            } else {
                this.loadingOverlay.visibility = View.INVISIBLE
                ErrorDialog.displayError(requireActivity(), ErrorType.Loading)
            }
        }

    }

    private fun showTrainerOnboarding() {
        val fragmentTransaction =  requireActivity().supportFragmentManager.beginTransaction()
        // show commits this transaction, and the back-stack entry lets Back remove the dialog.
        fragmentTransaction.addToBackStack(null)
        this.onboarding = OnboardingTrainerFragment(false)
        // Dismissing the onboarding resumes the flow at getTrainers, so the profile and user type
        // check are not repeated.
        this.onboarding.onDismiss = { ->
            this.getTrainers()
        }
        this.onboarding.show(fragmentTransaction, "onboaring")

    }

    private fun showTrainerIntro() {
        val fragmentTransaction =   requireActivity().supportFragmentManager.beginTransaction()
        fragmentTransaction.addToBackStack(null)
        this.trainerIntro = TrainerIntroductionFragment()
        this.trainerIntro.show(fragmentTransaction, "trainerIntro")
        this.trainerIntro.onDismiss = { ->
            this.getTrainers()
        }
    }

    private fun hideKeyboard(view: View) {
        val inputMethodManager = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // The flag 0 hides the keyboard unconditionally. The window token comes from the tapped
        // button, which shares its window with the input fields.
        inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
    }

}
