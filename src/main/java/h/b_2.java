package h;

/** Stands for AppCompat's action mode as its close button listener uses it: a() finishes it. */
public interface b_2 {

    void a();
}
