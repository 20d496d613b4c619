/*
 * Exercises CaptionHelper's error hiding and caption removal by setting its fields directly. A
 * measured, laid-out TextInputLayout hosts the helper. The test injects error and helper TextViews
 * plus a third counter view, fakes a fully shown error with showError, then calls hideError and
 * advances the main looper so the animation can finish. The states seen are 0 for no caption, 1
 * for error and 2 for helper text.
 */
package ui.textinput;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;
import com.renrolin.retouch.removeobject.photo.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CaptionHelperTest {

    @Test
    public void hideErrorFallsBackToHelperElseNoneAndCaptionsAreRemoved() {
        // TextInputLayout checks its theme when constructed, so it is built inside the app's
        // theme.
        TextInputLayout til = new TextInputLayout(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        til.measure(MeasureSpec.makeMeasureSpec(400, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(200, MeasureSpec.EXACTLY));
        til.layout(0, 0, 400, 200);
        CaptionHelper helper = new CaptionHelper(til);
        TextView error = helper.errorView = new TextView(til.getContext());
        TextView help = helper.helperView = new TextView(til.getContext());
        TextView counter = new TextView(til.getContext());
        // Index 2 goes straight into captionLayout, while 0 and 1 go into captionFrame, as the
        // removal checks below bear out.
        helper.addCaptionView(error, 0);
        helper.addCaptionView(help, 1);
        helper.addCaptionView(counter, 2);
        assertEquals(helper.captionLayout, counter.getParent());
        helper.errorEnabled = helper.helperTextEnabled = true;

        // Shown error with helper text: animates over to the helper caption.
        helper.helperTextContent = "help";
        showError(helper, error);
        helper.hideError();
        // Animated: the state settles when the set ends, and the error has faded out.
        assertEquals(1, helper.currentState);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(2, helper.currentState);
        assertEquals(View.VISIBLE, help.getVisibility());
        assertEquals(View.INVISIBLE, error.getVisibility());
        assertEquals(0.0F, error.getAlpha(), 0);
        // Hiding also clears the error view's text, not only its visibility and alpha.
        assertEquals("", error.getText().toString());

        // Without helper text: no caption.
        helper.helperTextContent = null;
        showError(helper, error);
        helper.hideError();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // With no helper text to fall back to, the state ends at 0 and neither caption shows.
        assertEquals(0, helper.currentState);
        assertEquals(View.INVISIBLE, error.getVisibility());

        // Removing the two indexed captions hides captionFrame but keeps captionLayout for the
        // counter. captionLayout hides only once the counter is removed too.
        helper.removeCaptionView(error, 0);
        helper.removeCaptionView(help, 1);
        assertEquals(View.GONE, helper.captionFrame.getVisibility());
        assertEquals(View.VISIBLE, helper.captionLayout.getVisibility());
        helper.removeCaptionView(counter, 2);
        assertEquals(View.GONE, helper.captionLayout.getVisibility());
        assertNull(error.getParent());
        assertNull(help.getParent());
        assertNull(counter.getParent());
    }

    private static void showError(CaptionHelper helper, TextView error) {
        // Sets both the current and pending state to 1 and gives the error view text, visibility
        // and full alpha, as if an error had finished showing, so hideError starts from a settled
        // error.
        helper.currentState = helper.pendingState = 1;
        helper.errorText = "bad";
        error.setText("bad");
        error.setVisibility(View.VISIBLE);
        error.setAlpha(1.0F);
    }
}
