/*
 * Parser for RequestDelegate.fetchIdentifiers that puts the whole response object, in string form,
 * into a JsonResult without reading any fields.
 */
package app.union;

import org.json.JSONObject;

import net.JsonParser;
import net.JsonResult;

public class ResponseParser extends JsonParser {
    public final RequestDelegate delegate;

    public ResponseParser(RequestDelegate requestDelegate) {
        super(0);
        this.delegate = requestDelegate;
    }

    @Override
    public JsonResult parse(JSONObject jsonObject) {
        return new JsonResult(jsonObject.toString());
    }
}
