// Stands in for the app's download host: the update files that the update check points at.
package standin;

import com.google.gson.JsonElement;

/** Serves each release's file of updates.json at its url, a body of about 48 KB that names the release. */
final class BasisEndpoints implements StandInServer.Endpoints {

    @Override
    public void register(StandInServer.Routes routes) {
        for (JsonElement e : StandInServer.data("updates.json").getAsJsonArray()) {
            String path = e.getAsJsonObject().get("url").getAsString();
            String name = e.getAsJsonObject().get("name").getAsString();
            routes.get(path, r -> apk(path, name));
        }
    }

    private static String apk(String path, String name) {
        StringBuilder body = new StringBuilder();
        String line = "release " + name + " of " + path + "\n";
        while (body.length() < 48 * 1024) body.append(line);
        return body.toString();
    }
}
