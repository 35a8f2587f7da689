package app.draw.comment;

import java.util.Map;

public class AdClickData {
    public boolean clicked;
    public Map<String, Object> params;
    public String title;
    public String url;

    public AdClickData() {
        this.clicked = false;
    }

    public void setData(String title, String url, Map<String, Object> params) {
        this.title = title;
        this.url = url;
        this.params = params;
    }
}
