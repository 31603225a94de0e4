package pe.garlarel;

/** SetBackground keeps one; it has nothing to do yet. */
public class PreviewHelper {
}
