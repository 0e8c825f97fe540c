package app.daltenix;

import app.callback3.a_2;

public final class DalteNixHolderFactory implements a_2 {
    public DalteNixHolderFactory() {}

    @Override
    public final Object invoke() {
        // Each call yields a new ManualPlayStrategy; no instance is reused between calls.
        return new ManualPlayStrategy();
    }

    public DalteNixHolderFactory(int i) {}
}
