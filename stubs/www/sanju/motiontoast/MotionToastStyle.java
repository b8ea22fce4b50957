// Stand-in for the MotionToast library (served only outside the registries here): its styles.
package www.sanju.motiontoast;

public enum MotionToastStyle {
    /**
     * Fewer styles than the library.
     */
    SUCCESS, ERROR, WARNING
}
