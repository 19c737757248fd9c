package b.b.c;

/** Stand-in for the compat action bar base class. */
public class a_2 {
}
