/*
 * Holds one entry of the app list: a name, a url and an image string. Gson fills these objects
 * from the fetched JSON in GetJson, and the exit dialog reads them back through the getters.
 */
package meter.to.feet;

public final class ExitPropsBean {


    public final String getName() {
        return name;
    }
    public final String getUrl() {
        return url;
    }
    private String name;

    public final String getImage() {
        return image;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setUrl(String url) {
        this.url = url;
    }

    public final void setImage(String image) {
        this.image = image;
    }

    private String url;



    private String image;

}
