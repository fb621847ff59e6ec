package app.util2;

import android.content.Context;

import app.util2.d_2;

import ma.j_2;
import ma.u_2;

/**
 * One provider serves two bindings, selected by kind. With 0, it builds a pb.a_2 from a d_2 and a
 * Context; with any other kind, it asks owner.e to create from the component.
 */
public final class ProviderFactory implements jb.b_2 {
    public final int kind;
    public final Object target;
    public final Object argument;

    public ProviderFactory(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final Object get() {
        int kind = this.kind;
        Object argument = this.argument;
        Object target = this.target;
        switch (kind) {
            // The casts below hold only if target and argument were passed in the order matching
            // kind.
            case 0:
                d_2 app = (d_2) target;
                Context context = (Context) argument;
                return new pb.a_2(context, app.c(), (gb.c_2) app.d.get(gb.c_2.class));
            default:
                j_2 component = (j_2) target;
                ma.b_2 owner = (ma.b_2) argument;
                // Forces a NullPointerException for a null component before it is used.
                component.getClass();
                return owner.e.c(new u_2(owner, component));
        }
    }
}
