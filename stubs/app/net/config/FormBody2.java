// Stand-in for the content SDK's relocated OkHttp (FormBody): names and values come encoded; hands on to okhttp3.FormBody.
package app.net.config;

import java.util.List;

import okhttp3.FormBody;

public final class FormBody2 {
    public final FormBody body;

    public FormBody2(List<String> encodedNames, List<String> encodedValues) {
        FormBody.Builder builder = new FormBody.Builder();
        for (int i = 0; i < encodedNames.size(); i++) {
            builder.addEncoded(encodedNames.get(i), encodedValues.get(i));
        }
        this.body = builder.build();
    }
}
