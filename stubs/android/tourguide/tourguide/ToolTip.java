// Stand-in for tourguide.tourguide.ToolTip (worker8 TourGuide 1.0.x, published only to a snapshots repository that no
// registry here serves).
package tourguide.tourguide;

/**
 * The text of a tour step and where it goes relative to the view.
 */
public class ToolTip {
    String title;
    String description;
    int gravity;

    public ToolTip setTitle(String title) {
        this.title = title;
        return this;
    }

    public ToolTip setDescription(String description) {
        this.description = description;
        return this;
    }

    /**
     * Gravity.TOP puts the tooltip above the view, Gravity.CENTER over it; by default it goes below.
     */
    public ToolTip setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }
}
