/*
 * Shows a diet profile form for age, height, weight, activity level and gender, fills it from
 * stored preferences, and on save writes the entries plus a computed calorie figure back to the
 * store before moving to the goals screen. onCreateView inflates the binding, wires the calculate
 * button, observes DietProfileViewModel and installs keyboard-hiding listeners. onViewCreated
 * attaches the spinner adapter and starts coroutines in viewScope that collect each stored value
 * into its view on the main thread. calculate() parses the fields, saves them on IO, then toasts
 * and navigates on the main thread. onDestroyView cancels viewScope and clears the binding, so
 * every view access goes through the nullable binding.
 */
package com.selvelix.pregnancytrackerapp22.diet.fragments

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ArrayAdapter
import androidx.datastore.preferences.core.edit
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import com.selvelix.pregnancytrackerapp22.R
import app.callbacks.AgeFieldFocusListener
import app.callbacks.DietProfileSaveListener
import app.callbacks.DietTotalsViewModel
import app.callbacks.HeightFieldFocusListener
import app.callbacks.WeightFieldFocusListener
import app.ui.effects.setDelayedScaleClick
import com.selvelix.pregnancytrackerapp22.diet.databinding.DietFragmentProfileBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import preferences.DietPreferences
import diet.preferences.DietUiUtils
import diet.preferences.UpdateHeightAction
import diet.preferences.UpdateWeightAction
import toast.ToastUtils
import common.FragmentUtils

class DietProfileFragment : Fragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so it is null whenever no view exists.
     */
    private var _binding: DietFragmentProfileBinding? = null
    /**
     * Holds the collectors started in onViewCreated; cancelling it in onDestroyView stops them
     * with the view.
     */
    private var viewScope: CoroutineScope? = null
    private lateinit var viewModel: DietProfileViewModel
    val totalsViewModel: DietTotalsViewModel by viewModels()

    /**
     * Nullable on purpose: callers use ?. so work that finishes after the view is gone touches
     * nothing.
     */
    val binding get() = _binding

    /**
     * Parsing runs synchronously inside the try; an empty field gives "" and a missing binding
     * gives "null", and either makes toInt throw, so nothing is saved and the error toast shows.
     */
    fun calculate() {
        try {
            val age = binding?.ageEdittext?.text.toString().toInt()
            val height = binding?.heightEdittext?.text.toString().toInt()
            val weight = binding?.weightEdittext?.text.toString().toInt()
            // An ArrayAdapter reports an item's id as its position, so this is the index into
            // diet_activity_array, the same index the spinner collector restores.
            val activityLevel = binding?.activitySpinner?.selectedItemId?.toInt()
            // True means male; with no binding it falls back to false, which the form shows as
            // female.
            val gender = binding?.maleRadioButton?.isChecked ?: false
            // Null only when activityLevel is null, in which case the calories key is left
            // untouched below.
            val calories = activityLevel?.let { DietUiUtils.basalMetabolicRate(age, height, weight, it, gender) }

            // Runs on its own scope, not viewScope, so the save continues even if the view is
            // destroyed; the surrounding try/catch covers only the parsing done before this
            // launch.
            CoroutineScope(SupervisorJob()).launch(Dispatchers.IO) {
                if (context != null) {
                    // Each value is its own edit transaction, applied in order; context is
                    // re-checked before each because the fragment can detach while earlier writes
                    // run.
                    DietPreferences.dataStore(requireContext()).edit { prefs -> prefs[DietPreferences.AGE_KEY] = age }
                }
                context?.let { ctx ->
                    DietPreferences.dataStore(ctx).edit(UpdateHeightAction(height))
                }
                context?.let { ctx ->
                    DietPreferences.dataStore(ctx).edit(UpdateWeightAction(weight))
                }
                context?.let { ctx ->
                    activityLevel?.let { level ->
                        DietPreferences.dataStore(ctx).edit { prefs -> prefs[DietPreferences.ACTIVITY_KEY] = level }
                    }
                }
                context?.let { ctx ->
                    DietPreferences.dataStore(ctx).edit { prefs -> prefs[DietPreferences.GENDER_KEY] = gender }
                }
                context?.let { ctx ->
                    calories?.let { value ->
                        DietPreferences.dataStore(ctx).edit { prefs -> prefs[DietPreferences.CALORIES_KEY] = value }
                    }
                }
                // Toast and navigation touch UI objects, so they run on the main thread after
                // every write has finished.
                withContext(Dispatchers.Main) {
                    // If the host activity is gone there is nothing to toast on or navigate from.
                    if (FragmentUtils.isActivityUnavailable(activity)) return@withContext
                    activity?.let { ToastUtils.show(it, R.string.diet_profile_saved, it, 0) }
                    // Navigation also needs the fragment itself to still be attached and usable.
                    if (!FragmentUtils.isFragmentUnavailable(this@DietProfileFragment) && context != null) {
                        val navController = NavHostFragment.findNavController(this@DietProfileFragment)
                        // Pops back to the profile destination without removing it, so Back from
                        // goals returns to this form.
                        val navOptions = NavOptions.Builder()
                                .setPopUpTo(R.id.nav_diet_profile, false)
                                .build()
                        val navDest = navController.currentBackStackEntry
                        // Navigate only while the profile screen is the current destination
                        if (navDest != null && navDest.destination.id == R.id.nav_diet_profile) {
                            // For example, if the back stack already shows goals because of a
                            // second tap, the check above fails and this call is skipped.
                            navController.navigate(R.id.nav_diet_profile_to_goals, null, navOptions)
                        } else {
                            // Only logs; the data stays saved even though no navigation happens.
                            Log.i("MYM_Navigation",
                                    "Not Current: Please check current destination id 2131362870 and action id 2131362871")
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // Reached for parse failures such as "" or "abc" in any numeric field.
            if (!FragmentUtils.isActivityUnavailable(activity)) {
                activity?.let { ToastUtils.show(it, R.string.mym_an_error_occured, it, 0) }
            }
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        _binding = DietFragmentProfileBinding.inflate(inflater, container, false)
        // The inputs are checked first; parsing, saving and navigation then happen through
        // calculate().
        binding?.calculateButton?.let { setDelayedScaleClick(it, DietProfileSaveListener(this, 0), "diet_calculate") }

        // Both this ViewModel and the DataStore collectors in onViewCreated set the same fields;
        // whichever emits last decides what is shown.
        viewModel = ViewModelProvider(this).get(DietProfileViewModel::class.java)
        // Observing with viewLifecycleOwner removes these observers when the view is destroyed.
        viewModel.age.observe(viewLifecycleOwner, {
            binding?.ageEdittext?.setText("$it")
        })
        viewModel.genderMale.observe(viewLifecycleOwner, {
            // Both radio buttons are set explicitly so exactly one is checked for either value.
            binding?.maleRadioButton?.isChecked = it
            binding?.femaleRadioButton?.isChecked = it.not()
        })
        viewModel.height.observe(viewLifecycleOwner, {
            binding?.heightEdittext?.setText("$it")
        })
        viewModel.weight.observe(viewLifecycleOwner, {
            binding?.weightEdittext?.setText("$it")
        })
        viewModel.activity.observe(viewLifecycleOwner, {
            binding?.activitySpinner?.setSelection(it)
        })

        // Each numeric field gets its own focus listener, which receives the fragment.
        binding?.ageEdittext?.onFocusChangeListener = AgeFieldFocusListener(this)
        binding?.heightEdittext?.onFocusChangeListener = HeightFieldFocusListener(this)
        binding?.weightEdittext?.onFocusChangeListener = WeightFieldFocusListener(this)
        // Leaving the spinner hides the soft keyboard that a text field may have opened.
        binding?.activitySpinner?.setOnFocusChangeListener { v, hasFocus ->
            if (!hasFocus) {
                activity?.let { DietUiUtils.forceHideKeyboard(it, v) }
            }
        }
        // Tapping the background or non-text controls hides the keyboard; with no focused view a
        // fresh View is passed in its place.
        binding?.profileLayout?.setOnClickListener {
            activity?.let { DietUiUtils.forceHideKeyboard(it, it.currentFocus ?: View(it)) }
        }
        binding?.blankLayout?.setOnClickListener {
            activity?.let { DietUiUtils.forceHideKeyboard(it, it.currentFocus ?: View(it)) }
        }
        binding?.femaleRadioButton?.setOnClickListener {
            activity?.let { DietUiUtils.forceHideKeyboard(it, it.currentFocus ?: View(it)) }
        }
        binding?.maleRadioButton?.setOnClickListener {
            activity?.let { DietUiUtils.forceHideKeyboard(it, it.currentFocus ?: View(it)) }
        }
        binding?.calculateButton?.setOnClickListener {
            activity?.let { DietUiUtils.forceHideKeyboard(it, it.currentFocus ?: View(it)) }
        }
        binding?.activityLayout?.setOnClickListener {
            activity?.let { DietUiUtils.forceHideKeyboard(it, it.currentFocus ?: View(it)) }
        }
        return binding?.root
    }

    /**
     * Collectors are cancelled before the binding is cleared, so none of them runs against a
     * half-destroyed view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        viewScope?.cancel()
        viewScope = null
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (context != null) {
            // The array's order defines the activity levels: position 0 is its first entry, which
            // is also the default when nothing is stored.
            val activityString = requireContext().resources.getStringArray(R.array.diet_activity_array)
            val arrayAdapter = ArrayAdapter(requireContext(), R.layout.activity_spinner_item, activityString)
            binding?.activitySpinner?.adapter = arrayAdapter
            // Returning false lets the spinner still handle the touch and open its dropdown after
            // the keyboard is hidden.
            binding?.activitySpinner?.setOnTouchListener { v, event ->
                val hostActivity: Activity? = activity
                if (FragmentUtils.isActivityUnavailable(hostActivity)) return@setOnTouchListener false
                val imm = hostActivity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow((hostActivity?.currentFocus ?: View(hostActivity)).windowToken, 0)
                return@setOnTouchListener false
            }
            // SupervisorJob keeps one failing collector from cancelling the other four.
            val scope = CoroutineScope(SupervisorJob())
            viewScope = scope
            scope.launch(Dispatchers.IO) {
                if (context == null) return@launch
                // data emits the stored values now and again after every edit, so a save from
                // calculate() refreshes the form; a missing key maps to 0 and shows as "0".
                DietPreferences.dataStore(requireContext()).data
                        .map { it[DietPreferences.ACTIVITY_KEY] ?: 0 }
                        .catch { it.printStackTrace() }
                        .collect {
                            // The value is read on IO but views may only be changed on the main
                            // thread.
                            withContext(Dispatchers.Main) {
                                binding?.activitySpinner?.setSelection(it)
                            }
                        }
            }
            scope.launch(Dispatchers.IO) {
                if (context == null) return@launch
                // Age uses the same pattern: read on IO, default 0, shown on the main thread.
                DietPreferences.dataStore(requireContext()).data
                        .map { it[DietPreferences.AGE_KEY] ?: 0 }
                        .catch { it.printStackTrace() }
                        .collect {
                            withContext(Dispatchers.Main) {
                                binding?.ageEdittext?.setText("$it")
                            }
                        }
            }
            scope.launch(Dispatchers.IO) {
                if (context == null) return@launch
                // A stored height of 165, for example, appears as the text "165".
                DietPreferences.dataStore(requireContext()).data
                        .map { it[DietPreferences.HEIGHT_KEY] ?: 0 }
                        .catch { it.printStackTrace() }
                        .collect {
                            withContext(Dispatchers.Main) {
                                binding?.heightEdittext?.setText("$it")
                            }
                        }
            }
            scope.launch(Dispatchers.IO) {
                if (context == null) return@launch
                // Weight follows the same pattern with its own key.
                DietPreferences.dataStore(requireContext()).data
                        .map { it[DietPreferences.WEIGHT_KEY] ?: 0 }
                        .catch { it.printStackTrace() }
                        .collect {
                            withContext(Dispatchers.Main) {
                                binding?.weightEdittext?.setText("$it")
                            }
                        }
            }
            scope.launch(Dispatchers.IO) {
                if (context == null) return@launch
                DietPreferences.dataStore(requireContext()).data
                        .map { it[DietPreferences.GENDER_KEY] ?: false }
                        .catch { it.printStackTrace() }
                        .collect {
                            withContext(Dispatchers.Main) {
                                binding?.maleRadioButton?.isChecked = it
                                binding?.femaleRadioButton?.isChecked = it.not()
                            }
                        }
            }
        }
    }
}
