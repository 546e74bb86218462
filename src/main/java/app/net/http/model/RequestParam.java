package app.net.http.model;

/**
 * One query parameter; HttpClient appends name and value to the URL as they are.
 */
public class RequestParam {

    public final String name;
    public final String value;

    public RequestParam(String name, String value) {
        this.name = name;
        this.value = value;
    }
}
