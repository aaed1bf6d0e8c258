package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;

/** Handlers for the games (treasure hunt, race quiz, master arena) and the arena questions. */
public final class GameHandlers {
    private GameHandlers() {
    }

    static void register(StubServer server) {
        // the arena questions the account made (MasterQuestion fields), first those of the data set
        JSONArray questions = JSON.parseArray(read(server, "api/TalentArena/v1/MyQuestion.json"));
        // MyQuestionFragment lists them; MyQuestionAdapter opens the editors on a refused one (3)
        server.register("/api/TalentArena/v1/MyQuestion", (params, headers) -> {
            synchronized (questions) {
                return questions.clone();
            }
        });
        // creatTalentQuestion sends the question text as "title", the right answer as "answer"
        // and all answers as "question"; a questionId names the question being edited
        server.register("/api/TalentArena/v1/CreatTalentQuestion", (params, headers) -> {
            String title = params.getString("title");
            if (title == null || title.isEmpty()) {
                throw new ApiError(1, "题目不能为空");
            }
            synchronized (questions) {
                String id = params.getString("questionId");
                JSONObject q = null;
                for (int i = 0; id != null && i < questions.size(); i++) {
                    if (id.equals(questions.getJSONObject(i).getString("id"))) {
                        q = questions.getJSONObject(i);
                    }
                }
                if (q == null) {
                    q = new JSONObject(true);
                    q.put("id", String.valueOf(questions.size() + 1));
                    q.put("money", "0");
                    questions.add(q);
                }
                q.put("type", params.getIntValue("type"));
                q.put("status", 1);
                q.put("name", title);
                q.put("question", title);
                q.put("rightAnswer", params.getString("answer"));
                q.put("allAnswer", params.getString("question"));
                q.put("description", params.getString("answer"));
                q.put("time", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
                return q.getString("id");
            }
        });
    }

    private static String read(StubServer server, String file) {
        try {
            return new String(Files.readAllBytes(server.getDataDir().resolve(file)), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
