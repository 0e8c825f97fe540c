package app.loadstate;

public enum LoadState2 {
    Loading, Error, NoData
}
