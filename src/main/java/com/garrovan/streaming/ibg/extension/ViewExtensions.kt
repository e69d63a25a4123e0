/*
 * Kotlin extensions that switch view visibility, toggle password masking in an EditText, restyle
 * input fields on focus, and hide the soft keyboard. togglePasswordVisibility calls
 * isPasswordVisible after swapping the transformation method, so its icon and analytics branches
 * see the new state. setupFocusBehavior replaces any focus and touch listeners already set on the
 * EditText.
 */
package com.garrovan.streaming.ibg.extension

import android.app.Activity
import android.content.Context
import android.text.method.HideReturnsTransformationMethod
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

import androidx.appcompat.content.res.AppCompatResources

import com.google.android.material.textfield.TextInputLayout
import com.garrovan.streaming.ibg.analytics.RevoltAnalyticsManager
import com.garrovan.streaming.ibg.custom.CustomPasswordTransformationMethod

/**
 * INVISIBLE keeps the view's layout space, while goneIf and visibleIf use GONE, which frees that
 * space.
 */
fun View.inVisibleIf(condition: Boolean) {
    visibility = if (condition) View.INVISIBLE else View.VISIBLE
}

fun View.goneIf(condition: Boolean) {
    visibility = if (condition) View.GONE else View.VISIBLE
}

fun View.visibleIf(condition: Boolean) {
    visibility = if (condition) View.VISIBLE else View.GONE
}

fun View.visible() {
    visibility = View.VISIBLE
}

fun View.gone() {
    visibility = View.GONE
}

fun View.invisible() {
    visibility = View.INVISIBLE
}

val View.isVisible get() = visibility == View.VISIBLE

/**
 * Precondition: the EditText's grandparent must be a TextInputLayout, or this throws before
 * anything changes.
 */
fun EditText.togglePasswordVisibility(
    showPasswordIcon: Int, hidePasswordIcon: Int, screen: String
) {
    // Locate the TextInputLayout (grandparent of the EditText)
    val textInputLayout = parent.parent as? TextInputLayout
        ?: throw IllegalStateException("EditText must be inside a TextInputLayout")

    // Toggles the masking: a shown password becomes masked, and a masked one is shown.
    transformationMethod = if (isPasswordVisible()) {
        CustomPasswordTransformationMethod() // Hide password
    } else {
        HideReturnsTransformationMethod.getInstance() // Show password
    }

    // Update the end icon
    textInputLayout.endIconDrawable = if (isPasswordVisible()) {
        // isPasswordVisible is read again after the swap, so a password that is now shown gets
        // hidePasswordIcon.
        AppCompatResources.getDrawable(
            context, hidePasswordIcon
        )
    } else {
        AppCompatResources.getDrawable(
            context, showPasswordIcon
        )
    }

    // Move the cursor to the end of the text
    setSelection(text.length)

    // The event names the new state, so a tap that reveals the password sends "Password Visible".
    if (this.isPasswordVisible()) {
        RevoltAnalyticsManager.sendIconTapEvent(context,"Password Visible", screen)
    }
    else
    {
        RevoltAnalyticsManager.sendMarketingScreenButtonTapAnalyticsEvent(context, "Password Invisible", screen)
    }
}

/**
 * Only HideReturnsTransformationMethod counts as visible, so a null or custom method reads as
 * hidden.
 */
fun EditText.isPasswordVisible(): Boolean {
    return transformationMethod is HideReturnsTransformationMethod
}

fun EditText.setupFocusBehavior(
    label: View?,
    errorTextView: View?=null,
    bottomBorder: View?=null,
    additionalBottomBorder: View?=null,
    passwordValidationView: View?=null,
    hintText: String,
    focusedColor: Int
) {
    onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
        if (hasFocus) {
            label?.visible()
            this.hint = ""  // Clear the hint when focused
            errorTextView?.gone()
            passwordValidationView?.gone()
            bottomBorder?.setBackgroundColor(focusedColor)
            additionalBottomBorder?.setBackgroundColor(focusedColor)
        } else {
            // On blur, the hint comes back and the label is hidden only for an empty field. Error
            // and border views are left as they are.
            if (this.text.isNullOrEmpty()) {
                this.hint = hintText  // Show the hint when unfocused
                label?.gone()
            }
        }
    }

    setOnTouchListener { view, motionEvent ->
        if (motionEvent.action == MotionEvent.ACTION_UP) {
            view.performClick()
            view.requestFocus()

            val inputMethodManager =
                context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
        }
        // Returning false lets the EditText's own touch handling still run.
        false
    }
}


fun Activity.hideKeyboard() {
    // If nothing has focus, a new unattached View is passed so the call still has a view.
    hideKeyboard(currentFocus ?: View(this))
}

fun Context.hideKeyboard(view: View) {
    val inputMethodManager =
        getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
    inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
    // Clearing focus runs the unfocused branch of any listener set by setupFocusBehavior.
    view.clearFocus()
}
