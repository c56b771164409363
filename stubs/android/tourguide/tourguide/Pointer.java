// Stand-in for tourguide.tourguide.Pointer (worker8 TourGuide 1.0.x, published only to a snapshots repository that no
// registry here serves).
package tourguide.tourguide;

/**
 * The marker a tour step puts on its view. The stand-in does not draw it.
 */
public class Pointer {
}
