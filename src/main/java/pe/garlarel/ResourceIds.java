package pe.garlarel;

/** The resource ids that the font views read. */
public final class ResourceIds {
    public static final class Styleables {
        public static final int[] MobTextView = R.styleable.MobTextView;
    }
}
