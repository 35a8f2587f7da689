/*
 * Mutable holder for click-related ad data, filled in two separate steps: init supplies scene,
 * category and extra parameters, setData supplies title, url and params.
 */
package app.draw.comment;

import java.util.Map;

public class AdClickData {
    public boolean clicked;
    public Map<String, Object> params;
    public String title;
    public String url;
    public boolean sent;
    public String scene;
    public String category;
    public Map<String, Object> extraParams;

    public AdClickData() {
        // sent is left at the Java default of false as well.
        this.clicked = false;
    }

    public void init(String scene, String category, Map<String, Object> extraParams) {
        this.scene = scene;
        this.category = category;
        this.extraParams = extraParams;
    }

    public void setData(String title, String url, Map<String, Object> params) {
        this.title = title;
        this.url = url;
        this.params = params;
    }
}
