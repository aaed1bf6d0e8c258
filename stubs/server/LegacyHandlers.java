package server;



import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Handlers for the older-version screens: the scenic spot's question round hands in its
 * score (SubmitCard) and is answered with its place in the spot's list of scores. The scores are
 * kept in memory, by location.
 */
public final class LegacyHandlers {
    /** The scores handed in, by locationId. */
    private static final Map<String, List<Integer>> scores = new ConcurrentHashMap<>();

    private LegacyHandlers() {
    }

    static void register(StubServer server) {
        // answerQuestion sends name, locationId and masks (the score); the answer is the place
        server.register("/api/Question/v1/SubmitCard", (params, headers) -> {
            int score = params.getIntValue("masks");
            List<Integer> list = scores.computeIfAbsent(params.getString("locationId"), k -> new CopyOnWriteArrayList<>());
            list.add(score);
            int place = 1;
            for (int other : list) {
                if (other > score) {
                    place++;
                }
            }
            return place;
        });
    }
}
