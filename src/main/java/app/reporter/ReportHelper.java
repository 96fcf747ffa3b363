package app.reporter;

import java.util.Map;

import event.EventBuilder;

public class ReportHelper {

    /**
     * Sends enter_category for a feed page the user entered: category goes to category_name, with
     * where the user came from, the tab name and the position of the entrance.
     */
    public static void logEvent(String category, String groupId, String scene, String enterFrom, String tabName,
                                String position, Map<String, Object> dynamicParams) {
        EventBuilder.create(category, "enter_category", scene, dynamicParams)
                .putString("category_name", category)
                .putString("group_id", groupId)
                .putString("enter_from", enterFrom)
                .putString("tab_name", tabName)
                .putString("position", position)
                .send();
    }
}
