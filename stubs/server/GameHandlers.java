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

    /** The account's points when the stand-in starts, and what skipping a stage costs. */
    static final int START_POINTS = 15;
    static final int SKIP_COST = 10;
    /** each account's points (乐币), spent by the games and the arena and by flowers that cost points */
    static final JSONObject POINTS = new JSONObject();

    static void register(StubServer server) {
        registerBooty(server);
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

    /**
     * The treasure hunts of the data set (api/Activity/v1/GetActivity.json) with the progress the
     * account makes in them, and its points, which skipping a stage spends.
     */
    private static void registerBooty(StubServer server) {
        // kept by account: the progress of each game ("account:activity") and the points
        JSONObject progress = new JSONObject();
        JSONObject points = POINTS;
        System.getProperties().put("stub.game.points", points);
        // the games of the place (locationId)
        server.register("/api/Activity/v1/GetActivity", (params, headers) -> {
            JSONArray games = (JSONArray) DataSet.pick(DataSet.read(server, "api/Activity/v1/GetActivity.json"), params);
            synchronized (progress) {
                for (int i = 0; i < games.size(); i++) {
                    JSONObject data = games.getJSONObject(i).getJSONObject("Data");
                    JSONObject p = progress.getJSONObject(account(params) + ":"
                            + data.getJSONObject("BaseInfo").getString("Id"));
                    if (p != null) {
                        data.put("Progress", p.clone());
                    }
                }
            }
            return games;
        });
        server.register("/api/BootyActivity/v1/StartBootyGame", (params, headers) -> {
            JSONObject p = new JSONObject(true);
            p.put("Status", 1);
            p.put("StartTime", System.currentTimeMillis());
            synchronized (progress) {
                progress.put(activity(params), p);
            }
            return true;
        });
        server.register("/api/BootyActivity/v1/PushProgress", (params, headers) -> {
            started(progress, params).put("NpcOrder", params.getIntValue("npcOrder"));
            started(progress, params).put("NpcStep", params.getString("npcStep"));
            return true;
        });
        // a unique answer (type 4) is checked here against the question of the NPC
        server.register("/api/BootyActivity/v1/CheckOnlyAnswer", (params, headers) -> {
            JSONObject npc = npc(server, params.getIntValue("activityId"), params.getIntValue("npcOrder"));
            String answer = npc == null ? null : npc.getJSONObject("Question").getString("Answer");
            if (answer == null || !answer.equalsIgnoreCase(params.getString("code"))) {
                throw new ApiError(1, "答案不对");
            }
            started(progress, params).put("NpcOrder", params.getIntValue("npcOrder"));
            started(progress, params).put("NpcStep", params.getString("npcStep"));
            return true;
        });
        server.register("/api/BootyActivity/v1/GetCutJiFen", (params, headers) -> SKIP_COST);
        // skipping a stage spends SKIP_COST points; the answer is the points left
        server.register("/api/BootyActivity/v1/JiFenPass", (params, headers) -> {
            synchronized (points) {
                String account = account(params);
                int left = points.containsKey(account) ? points.getIntValue(account) : START_POINTS;
                if (left < SKIP_COST) {
                    throw new ApiError(1300011, "乐币不足，无法跳过");
                }
                points.put(account, left - SKIP_COST);
                started(progress, params).put("NpcOrder", params.getIntValue("npcOrder"));
                started(progress, params).put("NpcStep", params.getString("npcStep"));
                return left - SKIP_COST;
            }
        });
        server.register("/api/BootyActivity/v1/Lottery", (params, headers) -> {
            started(progress, params).put("PrizeStatus", 1);
            JSONObject lottery = JSON.parseObject(read(server, "api/BootyActivity/v1/Lottery.json"));
            started(progress, params).put("HadPrize", lottery);
            return lottery;
        });
        server.register("/api/BootyActivity/v1/StopBootyGame", (params, headers) -> {
            started(progress, params).put("Status", 3);
            return true;
        });
        registerRace(server, progress, points);
        registerArena(server, points);
    }

    /**
     * The races of the data set: the account's stages (npcOrder, isPassNpc), skipping a stage for
     * points (error 120011 without them), and the prize (RaceActivityPrize.json) after the last.
     */
    private static void registerRace(StubServer server, JSONObject progress, JSONObject points) {
        server.register("/api/RaceActivity/v1/RaceActivityStartRaceGame", (params, headers) -> {
            JSONObject p = new JSONObject(true);
            p.put("Status", 1);
            p.put("StartTime", System.currentTimeMillis());
            p.put("npcOrder", 0);
            p.put("isPassNpc", false);
            synchronized (progress) {
                progress.put(activity(params), p);
            }
            return true;
        });
        server.register("/api/RaceActivity/v1/RaceActivityPushProcess", (params, headers) -> {
            JSONObject p = started(progress, params);
            int order = params.getIntValue("npcOrder");
            boolean passed = params.getBooleanValue("isPassNpc");
            p.put("npcOrder", order);
            p.put("isPassNpc", passed);
            if (passed && order >= raceStages(server, params.getIntValue("activityId"))) {
                JSONObject prize = JSON.parseObject(read(server, "api/RaceActivity/v1/RaceActivityPrize.json"));
                p.put("Status", 4);
                p.put("hadPrize", prize);
                return prize;
            }
            return true;
        });
        server.register("/api/RaceActivity/v1/RaceActivityGetCutJiFen", (params, headers) -> SKIP_COST);
        server.register("/api/RaceActivity/v1/RaceActivityJiFenPass", (params, headers) -> {
            synchronized (points) {
                String account = account(params);
                int left = points.containsKey(account) ? points.getIntValue(account) : START_POINTS;
                if (left < SKIP_COST) {
                    throw new ApiError(120011, "乐币不足");
                }
                points.put(account, left - SKIP_COST);
                return left - SKIP_COST;
            }
        });
        server.register("/api/RaceActivity/v1/RaceActivityStopRaceGame", (params, headers) -> {
            started(progress, params).put("Status", 3);
            return true;
        });
    }

    /**
     * The master arenas (达人擂台) of the data set (api/TalentArena/v1/TalentArenaDetail.json, by
     * place) with the master each keeps (the data set's until a challenge replaces it): a
     * challenge costs dekaronMoney points and skipping a question the score the app sends (error
     * 1300011 without them); a finished challenge that beats the master's score makes the account
     * the master.
     */
    private static void registerArena(StubServer server, JSONObject points) {
        JSONObject masters = new JSONObject();
        // the arenas of the data set's places (杭州, 30, and its spot 西湖, 101)
        server.register("/api/TalentArena/v1/HaveTalentArena", (params, headers) ->
                ((JSONObject) DataSet.read(server, "api/TalentArena/v1/TalentArenaDetail.json")).containsKey(String.valueOf(params.getIntValue("dataId"))));
        server.register("/api/TalentArena/v1/TalentArenaDetail", (params, headers) -> {
            JSONObject arena = (JSONObject) DataSet.pick(DataSet.read(server, "api/TalentArena/v1/TalentArenaDetail.json"), params);
            JSONObject user = new JSONObject();
            user.put("accountId", account(params));
            // the challenger as the account's profile names it, where the stand-in knows it
            AccountHandlers.Account me = AccountHandlers.of(server).accountById(account(params));
            if (me != null) {
                user.put("nickname", me.detail.getString("userName"));
                user.put("avatar", me.detail.getString("userPhoto"));
                user.put("gender", me.detail.getIntValue("userSex"));
            }
            arena.put("userInfo", user);
            synchronized (masters) {
                arena.put("master", master(server, masters, params.getString("dataId")));
            }
            return arena;
        });
        server.register("/api/TalentArena/v1/StartTalentArena", (params, headers) -> {
            int cost = ((JSONObject) DataSet.pick(DataSet.read(server, "api/TalentArena/v1/TalentArenaDetail.json"), params)).getIntValue("dekaronMoney");
            return spend(points, account(params), cost);
        });
        server.register("/api/TalentArena/v1/JumpPoint", (params, headers) ->
                spend(points, account(params), params.getIntValue("score")));
        server.register("/api/TalentArena/v1/TalentArenaComplete", (params, headers) -> {
            int score = params.getIntValue("score");
            JSONObject info = new JSONObject();
            synchronized (masters) {
                JSONObject master = master(server, masters, params.getString("dataId"));
                boolean win = master == null || score > master.getIntValue("score");
                if (win) {
                    master = new JSONObject();
                    master.put("accountId", account(params));
                    master.put("nickname", AccountHandlers.name(server, account(params)));
                    master.put("score", score);
                    master.put("count", 1);
                    masters.put(params.getString("dataId"), master);
                }
                info.put("result", win);
            }
            return info;
        });
        server.register("/api/TalentArena/v1/AddTalentBrowser", (params, headers) -> true);
        // MasterReportActivity: a reason is needed; reports are kept
        JSONArray reports = new JSONArray();
        System.getProperties().put("stub.arena.reports", reports);
        server.register("/api/TalentArena/v1/TalentArenaReport", (params, headers) -> {
            if (params.getString("reason") == null || params.getString("reason").isEmpty()) {
                throw new ApiError(1, "请选择举报理由");
            }
            synchronized (reports) {
                reports.add(params);
            }
            return true;
        });
    }

    /** The master of a place (masters held): the data set's until a challenge replaces it. */
    private static JSONObject master(StubServer server, JSONObject masters, String dataId) {
        if (!masters.containsKey(dataId)) {
            JSONObject arena = ((JSONObject) DataSet.read(server, "api/TalentArena/v1/TalentArenaDetail.json")).getJSONObject(dataId);
            masters.put(dataId, arena == null ? null : arena.getJSONObject("master"));
        }
        return masters.getJSONObject(dataId);
    }

    /** Takes cost points from the account; the answer is the points left. */
    static int spend(JSONObject points, String account, int cost) {
        synchronized (points) {
            int left = points.containsKey(account) ? points.getIntValue(account) : START_POINTS;
            if (left < cost) {
                throw new ApiError(1300011, "乐币不足");
            }
            points.put(account, left - cost);
            return left - cost;
        }
    }

    /** The games of every place of the data set. */
    private static JSONArray allGames(StubServer server) {
        return DataSet.all((JSONObject) DataSet.read(server, "api/Activity/v1/GetActivity.json"));
    }

    private static int raceStages(StubServer server, int activityId) {
        JSONArray games = allGames(server);
        for (int i = 0; i < games.size(); i++) {
            JSONObject data = games.getJSONObject(i).getJSONObject("Data");
            if (data.getJSONObject("BaseInfo").getIntValue("Id") == activityId && data.getJSONArray("RaceNPC") != null) {
                return data.getJSONArray("RaceNPC").size();
            }
        }
        return 0;
    }

    /** The signed-in account seen last stands for calls that don't name one (StartBootyGame, PushProgress). */
    private static String lastAccount = "";

    private static synchronized String account(JSONObject params) {
        if (params.getString("accountId") != null) {
            lastAccount = params.getString("accountId");
        }
        return lastAccount;
    }

    private static String activity(JSONObject params) {
        return account(params) + ":" + params.getIntValue("activityId");
    }

    /** The progress of a game the account has started; a call on a game not started fails. */
    private static JSONObject started(JSONObject progress, JSONObject params) {
        synchronized (progress) {
            JSONObject p = progress.getJSONObject(activity(params));
            if (p == null) {
                throw new ApiError(1, "活动未开始");
            }
            return p;
        }
    }

    private static JSONObject npc(StubServer server, int activityId, int order) {
        JSONArray games = allGames(server);
        for (int i = 0; i < games.size(); i++) {
            JSONObject data = games.getJSONObject(i).getJSONObject("Data");
            if (data.getJSONObject("BaseInfo").getIntValue("Id") != activityId || data.getJSONArray("BootyNPC") == null) {
                continue;
            }
            for (Object o : data.getJSONArray("BootyNPC")) {
                if (((JSONObject) o).getIntValue("Order") == order) {
                    return (JSONObject) o;
                }
            }
        }
        return null;
    }
}
