// Stand-in for tourguide.tourguide.Overlay (worker8 TourGuide 1.0.x, published only to a snapshots repository that no
// registry here serves).
package tourguide.tourguide;

/**
 * The shade a tour step lays over the rest of the screen. The stand-in does not draw it.
 */
public class Overlay {
}
