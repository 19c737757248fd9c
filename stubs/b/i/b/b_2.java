package b.i.b;

/** Stand-in for the compat activity helper. */
public class b_2 {
    public static int b;

    public interface a_2 {
        void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
    }
}
