/*
 * Groups unrelated helpers: static Modifier builders, a JSON parser that turns an object with
 * "filename" and base64 "contents" into a FileEntry, an extractor of the app's minimum SDK
 * version, and a decoding curve that keeps the sign. None of the instance methods read shared
 * state, so the instance carries no fields.
 */
package app.transform;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.util.Base64;
import android.util.JsonReader;

import androidx.compose.foundation.layout.LayoutWeightElement;
import androidx.compose.ui.CombinedModifier;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.colorspace.DoubleFunction;

import com.google.firebase.encoders.DataEncoder;
import com.google.firebase.platforminfo.LibraryVersionComponent;

import java.io.IOException;

import report.FileEntry;
import reportjson.ReportJsonTransform;
import kotlin.jvm.internal.Intrinsics;

public final class AttachmentJsonAdapter implements DoubleFunction, LibraryVersionComponent.VersionExtractor<Context>, ReportJsonTransform.ObjectParser {
    public static final Modifier combine(Modifier modifier, Modifier other) {
        Intrinsics.checkNotNullParameter(other, "other");
        // Combining with the empty Modifier returns the receiver itself instead of a new
        // CombinedModifier.
        return other != Modifier.Companion ? new CombinedModifier(modifier, other) : modifier;
    }

    public static final Modifier weight(Modifier modifier) {
        Intrinsics.checkNotNullParameter(modifier, "<this>");
        if (!(1.0f > 0.0d)) {
            throw new IllegalArgumentException("invalid weight 1.0; must be greater than zero".toString());
        }
        // The weight is fixed at 1.0 with fill true, and then appends it after the receiver's
        // existing elements.
        return modifier.then(new LayoutWeightElement(1.0f, true));
    }

    @Override
    public Object parse(JsonReader jsonReader) throws IOException {
        DataEncoder reportEncoder = ReportJsonTransform.reportEncoder;
        jsonReader.beginObject();
        String str = null;
        byte[] bytes = null;
        while (jsonReader.hasNext()) {
            String nextName = jsonReader.nextName();
            switch (nextName) {
                case "contents":
                    // Flag 2 is Base64.NO_WRAP. Malformed input makes decode throw
                    // IllegalArgumentException.
                    bytes = Base64.decode(jsonReader.nextString(), 2);
                    if (bytes == null) {
                        throw new NullPointerException("Null contents");
                    }
                    break;
                case "filename":
                    str = jsonReader.nextString();
                    if (str == null) {
                        throw new NullPointerException("Null filename");
                    }
                    break;
                default:
                    // Unknown keys are skipped, and a repeated key overwrites the earlier value.
                    jsonReader.skipValue();
                    break;
            }
        }
        jsonReader.endObject();
        // Builds the list of missing fields: with neither field present, the message is "Missing
        // required properties: filename contents".
        String concat = str == null ? " filename" : "";
        if (bytes == null) {
            concat = concat.concat(" contents");
        }
        if (concat.isEmpty()) {
            return new FileEntry(str, bytes);
        }
        throw new IllegalStateException("Missing required properties:".concat(concat));
    }

    @Override
    public String extract(Context context) {
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        // ApplicationInfo has minSdkVersion only from API 24, so older devices and a null info
        // both yield an empty string.
        if (applicationInfo != null && Build.VERSION.SDK_INT >= 24) {
            return String.valueOf(applicationInfo.minSdkVersion);
        }
        return "";
    }

    // sRGB-style decoding curve, applied to the magnitude and keeping the sign
    @Override
    public double invoke(double value) {
        // Example: value -0.01 has magnitude 0.01, which is below the 0.04045 threshold, so the
        // linear branch runs and copySign makes the result negative.
        double magnitude = value < 0.0d ? -value : value;
        return Math.copySign(magnitude >= 0.04045d ? Math.pow(0.9478672985781991d * magnitude + 0.05213270142180095d, 2.4d) : magnitude * 0.07739938080495357d, value);
    }
}
