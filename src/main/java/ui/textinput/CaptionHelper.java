/*
 * Manages the error and helper captions under a TextInputLayout. Captions go into a horizontal row
 * created on first use. Indexes 0 and 1 share one weighted frame, so those captions overlap, while
 * other captions sit beside it; counters hide the frame or the row when it is empty. States are 0
 * for none, 1 for error and 2 for helper. pendingState is the requested state and currentState the
 * one on screen; switchCaptionState moves between them, with a fade and slide when allowed or at
 * once otherwise.
 */
package ui.textinput;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.animation.AnimationUtils;
import com.google.android.material.animation.AnimatorSetCompat;
import com.google.android.material.textfield.TextInputLayout;
import com.renrolin.retouch.removeobject.photo.R;

import java.util.ArrayList;
import java.util.List;


public final class CaptionHelper {
    public final Context context;
    public final TextInputLayout inputLayout;
    /**
     * Row of captions, made lazily and appended to the input layout; null until the first caption
     * is added.
     */
    public LinearLayout captionLayout;
    /**
     * Counts the captions in the row, frame ones included; the row is hidden when this count drops
     * to zero.
     */
    public int captionChildCount;
    public FrameLayout captionFrame;
    public int captionFrameChildCount;
    public Animator currentAnimator;
    /**
     * Distance in pixels from which an incoming caption slides: it starts at the negative of this
     * value and ends at zero.
     */
    public final float captionTranslationY;
    public int currentState;
    /**
     * Requested state. It differs from currentState while a switch animation runs, since
     * currentState changes only when the animation ends.
     */
    public int pendingState;
    public CharSequence errorDescription;
    public TextView helperView;
    public int helperTextAppearance;
    public ColorStateList helperTextColors;
    public CharSequence helperTextContent;
    public boolean helperTextEnabled;
    public TextView errorView;
    public int errorTextAppearance;
    public ColorStateList errorTextColors;
    public CharSequence errorText;
    public boolean errorEnabled;
    public Typeface typeface;

    public CaptionHelper(TextInputLayout textinputlayout) {
        context = textinputlayout.getContext();
        inputLayout = textinputlayout;
        captionTranslationY = context.getResources().getDimensionPixelSize(R.dimen.design_textinput_caption_translate_y);
    }

    public void addCaptionView(TextView textview, int index) {
        if (captionLayout == null && captionFrame == null) {
            captionLayout = new LinearLayout(context);
            // Orientation 0 is horizontal; the row gets match-parent width (-1) and wrap-content
            // height (-2).
            captionLayout.setOrientation(0);
            inputLayout.addView(captionLayout, -1, -2);
            captionFrame = new FrameLayout(context);
            // Zero width with weight 1 makes the frame fill whatever width the other captions
            // leave.
            LinearLayout.LayoutParams frameParams = new LinearLayout.LayoutParams(0, -2, 1.0F);
            captionLayout.addView(captionFrame, frameParams);
            if (inputLayout.getEditText() != null) {
                // Padding is copied from the edit text, so it is skipped until an edit text
                // exists.
                adjustCaptionPadding();
            }
        }
        boolean inFrame;
        if (index == 0 || index == 1)
            inFrame = true;
        else
            inFrame = false;
        if (inFrame) {
            captionFrame.setVisibility(0);
            captionFrame.addView(textview);
            captionFrameChildCount++;
        } else {
            android.widget.LinearLayout.LayoutParams viewParams = new android.widget.LinearLayout.LayoutParams(-2, -2);
            captionLayout.addView(textview, viewParams);
        }
        captionLayout.setVisibility(0);
        captionChildCount++;
    }

    public void removeCaptionView(TextView textview, int index) {
        LinearLayout layout = captionLayout;
        if (layout == null)
            return;
        ViewGroup frame;
        // The frame counter drops before the view leaves. With two captions in the frame, removing
        // one leaves 1 and the frame stays visible; removing the last one sets it to 8, GONE.
        if ((index == 0 || index == 1) && (frame = captionFrame) != null) {
            if (--captionFrameChildCount == 0)
                frame.setVisibility(8);
            captionFrame.removeView(textview);
        } else {
            layout.removeView(textview);
        }
        if (--captionChildCount == 0)
            captionLayout.setVisibility(8);
    }

    public void adjustCaptionPadding() {
        boolean canPad;
        if (captionLayout != null && inputLayout.getEditText() != null)
            canPad = true;
        else
            canPad = false;
        if (canPad) {
            EditText edittext = inputLayout.getEditText();
            // The row takes the edit text's start and end padding so the captions line up with the
            // typed text.
            captionLayout.setPaddingRelative(edittext.getPaddingStart(), 0, inputLayout.getEditText().getPaddingEnd(), 0);
        }
    }

    /**
     * Adds animators only for a caption that is enabled, exists, and is the state being left or
     * entered. From 1 to 2, the helper fades to alpha 1 over 167 ms and slides from
     * -captionTranslationY to 0 over 217 ms, while the error only fades to 0.
     */
    public final void addCaptionAnimators(List<Animator> list, boolean enabled, TextView textview, int captionState, int fromState, int toState) {
        if (textview != null && enabled) {
            if (captionState == toState || captionState == fromState) {
                boolean isTarget;
                if (toState == captionState)
                    isTarget = true;
                else
                    isTarget = false;
                float targetAlpha;
                if (isTarget)
                    targetAlpha = 1.0F;
                else
                    targetAlpha = 0.0F;
                ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(textview, View.ALPHA, new float[]{targetAlpha});
                alphaAnimator.setDuration(167L);
                alphaAnimator.setInterpolator(AnimationUtils.LINEAR_INTERPOLATOR);
                list.add(alphaAnimator);
                if (toState == captionState) {
                    ObjectAnimator translationAnimator = ObjectAnimator.ofFloat(textview, View.TRANSLATION_Y, new float[]{-captionTranslationY, 0.0F});
                    translationAnimator.setDuration(217L);
                    translationAnimator.setInterpolator(AnimationUtils.LINEAR_OUT_SLOW_IN_INTERPOLATOR);
                    list.add(translationAnimator);
                }
            }
        }
    }

    public void cancelCaptionAnimation() {
        if (currentAnimator != null)
            currentAnimator.cancel();
    }

    // state 1 shows the error view, state 2 the helper view
    public final TextView getCaptionView(int state) {
        if (state != 1) {
            if (state != 2)
                return null;
            else
                return helperView;
        } else {
            return errorView;
        }
    }

    public int getErrorTextCurrentColor() {
        TextView textview = errorView;
        int color;
        if (textview != null)
            color = textview.getCurrentTextColor();
        else
            color = -1;
        return color;
    }

    public boolean hasErrorText() {
        boolean flag;
        // Error text counts only when the error state is the one requested and the text is not
        // empty.
        if (pendingState == 1 && errorView != null && !TextUtils.isEmpty(errorText))
            flag = true;
        else
            flag = false;
        return flag;
    }

    public void hideError() {
        errorText = null;
        cancelCaptionAnimation();
        // pendingState moves only if the error is on screen: to helper when helper text is enabled
        // and present, otherwise to none. In any other state it keeps its value.
        if (currentState == 1)
            if (helperTextEnabled && !TextUtils.isEmpty(helperTextContent))
                pendingState = 2;
            else
                pendingState = 0;
        // Comparing the error view's text with null makes a non-empty error text count as a
        // change.
        switchCaptionState(currentState, pendingState, shouldUpdateCaption(errorView, null));
    }

    public final boolean shouldUpdateCaption(TextView textview, CharSequence charsequence) {
        TextInputLayout textinputlayout = inputLayout;
        boolean flag;
        // Animates only when the layout is laid out and enabled and something changes: the state,
        // a missing view, or the view's text.
        if (textinputlayout.isLaidOut() && inputLayout.isEnabled() && (pendingState != currentState || textview == null || !TextUtils.equals(textview.getText(), charsequence)))
            flag = true;
        else
            flag = false;
        return flag;
    }

    public final void switchCaptionState(int fromState, final int toState, boolean animate) {
        if (fromState != toState) {
            if (animate) {
                AnimatorSet animatorset = new AnimatorSet();
                currentAnimator = animatorset;
                ArrayList<Animator> arraylist = new ArrayList<Animator>();
                // Both captions are offered; only one whose state is fromState or toState adds
                // animators.
                addCaptionAnimators(arraylist, helperTextEnabled, helperView, 2, fromState, toState);
                addCaptionAnimators(arraylist, errorEnabled, errorView, 1, fromState, toState);
                AnimatorSetCompat.playTogether(animatorset, arraylist);
                // newCaptionView is the view being left (fromState) and finalcapitonview the view
                // entered (toState); state 0 gives null.
                final TextView newCaptionView = getCaptionView(fromState);
                final TextView finalcapitonview = getCaptionView(toState);
                animatorset.addListener(new AnimatorListenerAdapter() {
                    public void onAnimationEnd(Animator animator) {
                        // currentState catches up with toState only here, so it holds the old
                        // state for the whole animation.
                        currentState = toState;
                        currentAnimator = null;
                        if (newCaptionView != null) {
                            newCaptionView.setVisibility(View.INVISIBLE);
                            // The error text is cleared only once the error view is hidden, so it
                            // stays readable while fading out.
                            if (fromState == 1 && errorView != null)
                                errorView.setText(null);
                        }
                        if (finalcapitonview != null) {
                            finalcapitonview.setTranslationY(0.0F);
                            finalcapitonview.setAlpha(1.0F);
                        }
                    }

                    public void onAnimationStart(Animator animator) {
                        // The incoming view is shown at the start so its fade-in can be seen.
                        if (finalcapitonview != null)
                            finalcapitonview.setVisibility(View.VISIBLE);
                    }
                });
                animatorset.start();
            } else if (fromState != toState) {
                if (toState != 0) {
                    TextView textview = getCaptionView(toState);
                    if (textview != null) {
                        textview.setVisibility(View.VISIBLE);
                        textview.setAlpha(1.0F);
                    }
                }
                if (fromState != 0) {
                    TextView textview1 = getCaptionView(fromState);
                    if (textview1 != null) {
                        textview1.setVisibility(View.INVISIBLE);
                        if (fromState == 1)
                            textview1.setText(null);
                    }
                }
                currentState = toState;
            }
            // Refreshes the layout's drawable state after the caption state changes.
            inputLayout.refreshDrawableState();
        }
    }
}
