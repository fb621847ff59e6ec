package reportjson;

import android.util.JsonReader;

import com.google.firebase.encoders.DataEncoder;
import com.google.firebase.encoders.json.JsonDataEncoderBuilder;

import java.io.IOException;

/**
 * Reads and writes reports as JSON: reportEncoder writes them, an ObjectParser reads one JSON
 * object into a value.
 */
public final class ReportJsonTransform {
    public static final DataEncoder reportEncoder = new JsonDataEncoderBuilder().ignoreNullValues(true).build();

    private ReportJsonTransform() {
    }

    public interface ObjectParser {
        Object parse(JsonReader reader) throws IOException;
    }
}
