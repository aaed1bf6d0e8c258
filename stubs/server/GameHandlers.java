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
    /** each account's points (乐币), spent by the games and the arena, by flowers that cost points and
     *  by contact views and by an invitation's 附近; the zone's selfMoney */
    static final JSONObject POINTS = new JSONObject();
    /** each place's master and past masters (TalentArenaWinner), by dataId, once a call has read them */
    private static final JSONObject MASTERS = new JSONObject();
    private static final JSONObject WINNERS = new JSONObject();

    static void register(StubServer server) {
        registerBooty(server);
        // the arena questions each account made (MasterQuestion fields), by account: u1001's of
        // the data set, then what each creates
        JSONObject questions = JSON.parseObject(read(server, "api/TalentArena/v1/MyQuestion.json"));
        questions.remove("@by");
        // MyQuestionFragment lists them; MyQuestionAdapter opens the editors on a refused one (3)
        server.register("/api/TalentArena/v1/MyQuestion", (params, headers) -> {
            synchronized (questions) {
                return mine(questions, account(params)).clone();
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
                JSONArray mine = mine(questions, account(params));
                JSONObject q = null;
                for (int i = 0; id != null && i < mine.size(); i++) {
                    if (id.equals(mine.getJSONObject(i).getString("id"))) {
                        q = mine.getJSONObject(i);
                    }
                }
                if (q == null) {
                    q = new JSONObject(true);
                    q.put("id", String.valueOf(DataSet.all(questions).size() + 1));
                    q.put("money", "0");
                    q.put("dataId", params.getString("dataId"));
                    mine.add(q);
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
        // the data set's 阿强 (u2002) holds enough for a new invitation's 附近 (200)
        points.put("u2002", 300);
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
            // the hunt won is finished (4), as the race's last stage
            started(progress, params).put("Status", 4);
            JSONObject lottery = (JSONObject) DataSet.pick(DataSet.read(server, "api/BootyActivity/v1/Lottery.json"), params);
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
     * The races of the data set: the account's stages (npcOrder, isPassNpc, and type: how the last
     * was passed, 1 answered where it must be reached, 2 for points, 3 answered elsewhere), skipping
     * a stage for points (error 120011 without them), and the prize (RaceActivityPrize.json) after
     * the last.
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
        server.register("/api/RaceActivity/v1/RaceActivityPushProcessType", (params, headers) -> {
            JSONObject p = started(progress, params);
            int order = params.getIntValue("npcOrder");
            p.put("npcOrder", order);
            p.put("isPassNpc", true);
            p.put("type", params.getIntValue("type"));
            if (order >= raceStages(server, params.getIntValue("activityId"))) {
                JSONObject prize = (JSONObject) DataSet.pick(DataSet.read(server, "api/RaceActivity/v1/RaceActivityPrize.json"), params);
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
        JSONObject masters = MASTERS;
        // each account's challenges (MyArenaRecord's TalentList rows), newest first: u1001's of the data set, then its plays
        JSONObject records = JSON.parseObject(read(server, "api/TalentArena/v1/MyArenaRecord.json"));
        records.remove("@by");
        // the arenas of the data set's places (杭州, 30, and its spot 西湖, 101; 北京's 故宫, 21, inside the activity 31)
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
            // one challenge at the place lets the account create questions for it
            boolean played = !challenges(records, account(params), params.getIntValue("dataId")).isEmpty();
            arena.put("hasPlayed", played);
            arena.put("hasParticipated", played);
            arena.put("canCreate", played);
            // the challenge's questions with their right answers (查看答案 after a win)
            arena.put("answers", arena.getJSONArray("questions"));
            synchronized (masters) {
                arena.put("master", master(server, masters, params.getString("dataId")));
            }
            return arena;
        });
        // each challenge started (its dataId, activityId and account) is kept
        JSONArray started = new JSONArray();
        System.getProperties().put("stub.arena.challenges", started);
        server.register("/api/TalentArena/v1/StartTalentArena", (params, headers) -> {
            int cost = ((JSONObject) DataSet.pick(DataSet.read(server, "api/TalentArena/v1/TalentArenaDetail.json"), params)).getIntValue("dekaronMoney");
            int left = spend(points, account(params), cost);
            synchronized (started) {
                started.add(params);
            }
            return left;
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
                // a challenge of an arena inside an activity ends with the activity's prize
                if (params.getIntValue("activityId") != 0) {
                    info.put("prizeItem", DataSet.pick(DataSet.read(server, "api/TalentArena/v1/TalentArenaPrize.json"), params));
                }
                if (win) {
                    winner(server, params.getString("dataId"), master);
                }
            }
            JSONObject record = new JSONObject(true);
            JSONObject arena = DataSet.entry(server, "api/TalentArena/v1/TalentArenaDetail.json", params.getString("dataId"));
            record.put("LocationId", params.getIntValue("dataId"));
            record.put("LocationName", arena.getString("locationName"));
            record.put("Scale", arena.getIntValue("scale"));
            record.put("IsWinner", info.getBooleanValue("result"));
            record.put("RightCount", params.getIntValue("rightCount"));
            record.put("ErrorCount", params.getIntValue("failCount"));
            record.put("Score", score);
            record.put("Date", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
            synchronized (records) {
                mine(records, account(params)).add(0, record);
            }
            return info;
        });
        // the account's challenges, a page at a time (from 1), with its totals
        server.register("/api/TalentArena/v1/MyArenaRecord", (params, headers) -> {
            JSONArray all = challenges(records, account(params), 0);
            JSONObject answer = new JSONObject(true);
            answer.put("TotalCount", all.size());
            answer.put("WinCount", DataSet.where(all, r -> r.getBooleanValue("IsWinner")).size());
            int size = params.getIntValue("pageSize") > 0 ? params.getIntValue("pageSize") : all.size();
            int from = Math.min(all.size(), (Math.max(1, params.getIntValue("pageIndex")) - 1) * size);
            answer.put("TalentList", new JSONArray(all.subList(from, Math.min(all.size(), from + size))));
            return answer;
        });
        // a place's ranking (dataId 0: the country's) with the account's own place in it: its
        // score there, ranked among the list's marks, and whether it keeps the place's arena; an
        // arena place (TalentArenaDetail.json's) that MyRank.json lacks has nobody in its list
        server.register("/api/TalentArena/v1/MyRank", (params, headers) -> {
            JSONObject ranks = (JSONObject) DataSet.read(server, "api/TalentArena/v1/MyRank.json");
            String dataId = params.getString("dataId");
            if (!ranks.containsKey(dataId)) {
                DataSet.entry(server, "api/TalentArena/v1/TalentArenaDetail.json", dataId); // an error where no arena is
                JSONObject nobody = new JSONObject();
                nobody.put("TalentList", new JSONArray());
                ranks.put(dataId, nobody);
            }
            JSONObject rank = (JSONObject) DataSet.pick(ranks, params);
            JSONArray mine = challenges(records, account(params), params.getIntValue("dataId"));
            int score = 0;
            for (int i = 0; i < mine.size(); i++) {
                score += mine.getJSONObject(i).getIntValue("Score");
            }
            int place = 1;
            for (Object o : rank.getJSONArray("TalentList")) {
                place += Integer.parseInt(((JSONObject) o).getString("mark").replace("分", "")) > score ? 1 : 0;
            }
            AccountHandlers.Account me = AccountHandlers.of(server).accountById(account(params));
            JSONObject info = new JSONObject(true);
            info.put("id", account(params));
            info.put("userId", account(params));
            info.put("name", me == null ? account(params) : me.detail.getString("userName"));
            info.put("rank", mine.isEmpty() ? 0 : place);
            info.put("rankMark", score + "分");
            info.put("masterFlag", 0);
            synchronized (masters) {
                for (String held : masters.keySet()) {
                    JSONObject master = masters.getJSONObject(held);
                    if (master != null && account(params).equals(master.getString("accountId"))
                            && (params.getIntValue("dataId") == 0 || held.equals(params.getString("dataId")))) {
                        info.put("masterFlag", 1);
                    }
                }
            }
            rank.put("MyInfo", info);
            return rank;
        });
        // a place's past masters, the new ones first
        server.register("/api/TalentArena/v1/TalentArenaWinner", (params, headers) -> {
            synchronized (masters) {
                return winners(server, params.getString("dataId")).clone();
            }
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

    /** A place's past masters (TalentArenaWinner.json's until a challenge makes a new one). */
    private static JSONArray winners(StubServer server, String dataId) {
        if (!WINNERS.containsKey(dataId)) {
            WINNERS.put(dataId, DataSet.entry(DataSet.read(server, "api/TalentArena/v1/TalentArenaWinner.json"), dataId));
        }
        return WINNERS.getJSONArray(dataId);
    }

    /** Counts a new master among the place's past masters. */
    private static void winner(StubServer server, String dataId, JSONObject master) {
        JSONArray list = winners(server, dataId);
        JSONObject entry = null;
        for (int i = 0; i < list.size(); i++) {
            entry = master.getString("accountId").equals(list.getJSONObject(i).getString("id")) ? list.getJSONObject(i) : entry;
        }
        if (entry == null) {
            entry = new JSONObject(true);
            entry.put("id", master.getString("accountId"));
            list.add(0, entry);
        }
        entry.put("name", master.getString("nickname"));
        entry.put("headPic", master.getString("avatar") == null ? "" : master.getString("avatar"));
        entry.put("num", entry.getIntValue("num") + 1);
    }

    /** The account's challenges at a place (0: anywhere). */
    private static JSONArray challenges(JSONObject records, String account, int dataId) {
        synchronized (records) {
            return DataSet.where(mine(records, account), r -> dataId == 0 || r.getIntValue("LocationId") == dataId);
        }
    }

    /** Gives a place back the data set's master and past masters (for tests that won its arena). */
    public static void restoreArena(String dataId) {
        synchronized (MASTERS) {
            MASTERS.remove(dataId);
            WINNERS.remove(dataId);
        }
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

    /** The account the call names ("" for none: every game call names the signed-in one). */
    private static String account(JSONObject params) {
        return params.getString("accountId") == null ? "" : params.getString("accountId");
    }

    /** The list kept for the account in a JSONObject by account, made empty at its first use. */
    private static JSONArray mine(JSONObject byAccount, String account) {
        if (!byAccount.containsKey(account)) {
            byAccount.put(account, new JSONArray());
        }
        return byAccount.getJSONArray(account);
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
