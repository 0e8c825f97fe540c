package app.daltenix;

import app.callback3.a_2;

import yt.r2_2;

public final class UnitFactory implements a_2 {
    public UnitFactory() {}

    @Override
    public final Object invoke() {
        // Returns the static r2_2.a on every call instead of building a new object.
        return r2_2.a;
    }

    public UnitFactory(int i) {}
}
