// Stand-in for tourguide.tourguide.TourGuide (worker8 TourGuide 1.0.x, published only to a snapshots repository that no
// registry here serves).
package tourguide.tourguide;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * One step of a guided tour: a tooltip with a title and a description shown by a view of the activity, until
 * {@link #cleanUp()}. The tooltip lies over the activity's content, below the view, above it for Gravity.TOP or
 * over its middle for Gravity.CENTER, and follows the view when the layout changes. The pointer and overlay are
 * accepted and not drawn.
 */
public class TourGuide {
    private final Activity activity;
    private ToolTip toolTip;
    private FrameLayout content;
    private TextView toolTipView;
    private ViewTreeObserver.OnGlobalLayoutListener placer;

    /**
     * How the user is led to act on the view.
     */
    public enum Technique {
        Click
    }

    private TourGuide(Activity activity) {
        this.activity = activity;
    }

    public static TourGuide init(Activity activity) {
        return new TourGuide(activity);
    }

    public TourGuide with(Technique technique) {
        return this;
    }

    public TourGuide setPointer(Pointer pointer) {
        return this;
    }

    public TourGuide setToolTip(ToolTip toolTip) {
        this.toolTip = toolTip;
        return this;
    }

    public TourGuide setOverlay(Overlay overlay) {
        return this;
    }

    /**
     * Shows the tooltip by the view.
     */
    public TourGuide playOn(final View target) {
        content = activity.findViewById(android.R.id.content);
        SpannableString text = new SpannableString(toolTip.title + "\n" + toolTip.description);
        text.setSpan(new StyleSpan(Typeface.BOLD), 0, toolTip.title.length(), 0);
        toolTipView = new TextView(activity);
        toolTipView.setText(text);
        toolTipView.setTextColor(Color.WHITE);
        toolTipView.setBackgroundColor(0xE0303F9F);
        int padding = Math.round(12 * activity.getResources().getDisplayMetrics().density);
        toolTipView.setPadding(padding, padding, padding, padding);
        content.addView(toolTipView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        placer = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                place(target);
            }
        };
        content.getViewTreeObserver().addOnGlobalLayoutListener(placer);
        return this;
    }

    /**
     * Removes the tooltip.
     */
    public void cleanUp() {
        if (toolTipView != null) {
            content.getViewTreeObserver().removeOnGlobalLayoutListener(placer);
            content.removeView(toolTipView);
            toolTipView = null;
        }
    }

    /**
     * Moves the tooltip by the view, inside the content area.
     */
    private void place(View target) {
        int[] targetAt = new int[2];
        int[] contentAt = new int[2];
        target.getLocationInWindow(targetAt);
        content.getLocationInWindow(contentAt);
        float left = targetAt[0] - contentAt[0];
        float top = targetAt[1] - contentAt[1];
        int width = toolTipView.getWidth();
        int height = toolTipView.getHeight();
        float y;
        switch (toolTip.gravity & Gravity.VERTICAL_GRAVITY_MASK) {
            case Gravity.TOP:
                y = top - height;
                break;
            case Gravity.CENTER_VERTICAL:
                y = top + (target.getHeight() - height) / 2f;
                break;
            default:
                y = top + target.getHeight();
                break;
        }
        float x = left + (target.getWidth() - width) / 2f;
        toolTipView.setX(Math.max(0, Math.min(x, content.getWidth() - width)));
        toolTipView.setY(Math.max(0, Math.min(y, content.getHeight() - height)));
    }
}
