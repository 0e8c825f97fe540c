package net;

/**
 * A parsed response of the union SDK's HTTP calls: the parser puts what it read into
 * {@link #data} and/or {@link #result}.
 */
public class JsonResult {
    public Object data;
    public Object result;

    public JsonResult(int flag) {
    }

    public JsonResult(String data) {
        this.data = data;
    }

    public Object getData() {
        return data;
    }

    public Object getResult() {
        return result;
    }
}
