package T5;

/** A failure's value, wrapped to be handed on. */
public final class G_2 {
    public final Object a;

    public G_2(Object a) {
        this.a = a;
    }
}
