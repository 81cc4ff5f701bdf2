/*
 * Sends the player's game state to a remote game server and applies the replies, in one of four
 * modes fixed by the constructor used: login, save, load or restore. Each constructor stores a URL
 * in myApi, and load() picks the mode by comparing that URL with the static URL fields. Login
 * posts the status counters and unpacks the reply into userId, blu, ver and the quest, reward,
 * shop and present lists kept in shared preferences. Save posts each chara, equip, skill and
 * material row and then the saved record. Load posts the saved record. Restore fetches another
 * user id's rows, rewrites the local database tables and then posts the saved record under that
 * id.
 */
package jp.co.lanrotra.gamedungeonquest4.game;

import android.content.Context;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.co.lanrotra.gamedungeonquest4.data.GameDataChara;
import jp.co.lanrotra.gamedungeonquest4.data.GameDataData;
import jp.co.lanrotra.gamedungeonquest4.data.GameDataEquip;
import jp.co.lanrotra.gamedungeonquest4.data.GameDataMaterial;
import jp.co.lanrotra.gamedungeonquest4.data.GameDataOnlineSaved;
import jp.co.lanrotra.gamedungeonquest4.data.GameDataSkill;
import jp.co.lanrotra.gamedungeonquest4.data.GameDatabase;
import jp.co.lanrotra.gamedungeonquest4.data.GameSharedPreferences;
import jp.co.lanrotra.gamedungeonquest4.signal.SignalMaterial;
import jp.game.contents.common.system.AppLog;
import jp.game.contents.common.system.AppSystem;
import jp.game.contents.common.system.http.HttpResponseData;
import jp.game.contents.common.view.loadable.Loadable;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * オンライン対応
 * ------------------------------
 */
public class GameOnline extends Loadable {

    /**
     * load() tells the modes apart by these URLs, so they must stay distinct. A constructor copies
     * the current value, and load() compares against the value at call time, so reassigning a
     * field in between leaves that instance matching no mode.
     */
    public static String API_LOGIN = "http://game-server.example/dq4/api_login.php";
    public static String API_SAVE = "http://game-server.example/dq4/api_set_data.php";
    /**
     * Built once from API_SAVE when the class is initialized, so changing API_SAVE later does not
     * change it. It is the same string as the save mode's last "?type=saved" post.
     */
    public static String API_LOAD = API_SAVE + "?type=saved";
    public static String API_RESTORE = "http://game-server.example/dq4/api_restore.php";

    // common
    private AppSystem mySystem = null;
    /**
     * Used for every shared-preferences and database call, including the user-id lookup made
     * during construction.
     */
    private Context myContext = null;
    /**
     * Mode selector compared in load(). A value matching none of the four URLs posts nothing, and
     * load() still returns true.
     */
    private String myApi = null;
    /**
     * Read from preferences when the object is built. A login reply replaces it and also writes it
     * back, so later instances start with the new id.
     */
    private String userId = null;
    /**
     * Stays 0 unless a login reply carries "blu".
     */
    private int blu = 0;
    /**
     * Stays 0 unless a login reply carries "ver".
     */
    private int ver = 0;
    // login
    private GameStatus gStatus = null;

    // save
    private List<GameDataChara> gCharas = null;
    private List<GameDataEquip> gEquips = null;
    private List<GameDataSkill> gSkills = null;
    private List<GameDataMaterial> gMaterials = null;
    /**
     * Sent as the final post in save, as the only post in load, and after a successful restore. If
     * it is null, createPostData throws and load() returns false.
     */
    private GameDataOnlineSaved gOnlineSaved = null;

    // restore
    private String gRestoreId = null;

    /**
     * 共通コンストラクタ
     *
     * @param api
     * @param system
     * @param context
     */
    public GameOnline(String api, AppSystem system, Context context) {
        this.mySystem = system;
        this.myContext = context;
        this.myApi = api;
        // Every mode sends this stored id except restore, which sends gRestoreId instead.
        this.userId = GameSharedPreferences.loadOnlineUserId(context);
    }

    /**
     * ログインコンストラクタ
     *
     * @param status
     * @param system
     * @param context
     */
    public GameOnline(GameStatus status, AppSystem system, Context context) {
        // The status supplies the login payload; a null status makes the login post throw and
        // load() return false.
        this(API_LOGIN, system, context);
        this.gStatus = status;
    }

    /**
     * セーブコンストラクタ
     *
     * @param characters
     * @param equipments
     * @param skills
     * @param materials
     * @param saved
     * @param system
     * @param context
     */
    public GameOnline(List<GameDataChara> characters,
                      List<GameDataEquip> equipments,
                      List<GameDataSkill> skills,
                      List<GameDataMaterial> materials,
                      GameDataOnlineSaved saved,
                      AppSystem system, Context context) {
        // Any of the four lists may be null and is then skipped in load(); the saved record is
        // always posted last.
        this(API_SAVE, system, context);
        this.gCharas = characters;
        this.gEquips = equipments;
        this.gSkills = skills;
        this.gMaterials = materials;
        this.gOnlineSaved = saved;
    }

    /**
     * ロードコンストラクタ
     *
     * @param saved
     * @param system
     * @param context
     */
    public GameOnline(GameDataOnlineSaved saved, AppSystem system, Context context) {
        // Load mode sends the same URL and payload as the save mode's final step and ignores the
        // reply.
        this(API_LOAD, system, context);
        this.gOnlineSaved = saved;
    }

    /**
     * リストアコンストラクタ
     *
     * @param status
     * @param user_id
     * @param saved
     * @param system
     * @param context
     */
    public GameOnline(GameStatus status, String user_id, GameDataOnlineSaved saved, AppSystem system,
                      Context context) {
        // user_id names the account to restore from. It replaces the stored userId in both the
        // restore request and the follow-up save post.
        this(API_RESTORE, system, context);
        this.gStatus = status;
        this.gRestoreId = user_id;
        this.gOnlineSaved = saved;
    }

    /**
     * ユーザーIDを取得します。
     *
     * @return ユーザーID
     */
    public String getUserId() {
        return this.userId;
    }

    /**
     * blu値を取得します。
     *
     * @return blu値
     */
    public int getBlu() {
        return this.blu;
    }

    /**
     * バージョンを取得します。
     *
     * @return バージョン
     */
    public int getVer() {
        return this.ver;
    }

    /**
     * Runs the mode's requests inside one network begin/end pair. It returns true when every step
     * finishes without an exception. It returns false when an exception is raised or when the
     * restore reply is rejected.
     */
    @Override
    public boolean load(AppSystem system) {
        boolean result = false;
        try {
            // Paired with end() in the finally block, so end() also runs on the restore early
            // return and after an exception.
            mySystem.network().begin();

            if (GameOnline.API_LOGIN.equals(this.myApi)) {
                HttpResponseData response;
                // Login and restore are the only modes that read a reply. An unparseable or
                // malformed reply throws here and results in false.
                response = mySystem.network().post(this.myApi, createPostData(this.userId, this.gStatus));
                parseResponseData(response);
            } else if (GameOnline.API_SAVE.equals(this.myApi)) {
                // Rows go out one request each, in the order chara, equip, skill, material, then
                // the saved record. Replies are ignored. An exception stops the remaining posts,
                // so the server keeps whatever was already sent.
                if (this.gCharas != null) {
                    for (GameDataData data : this.gCharas) {
                        mySystem.network().post(myApi + "?type=chara", createPostData(this.userId, data));
                    }
                }
                if (this.gEquips != null) {
                    for (GameDataData data : this.gEquips) {
                        mySystem.network().post(myApi + "?type=equip", createPostData(this.userId, data));
                    }
                }
                if (this.gSkills != null) {
                    for (GameDataData data : this.gSkills) {
                        mySystem.network().post(myApi + "?type=skill", createPostData(this.userId, data));
                    }
                }
                if (this.gMaterials != null) {
                    for (GameDataData data : this.gMaterials) {
                        mySystem.network().post(myApi + "?type=material", createPostData(this.userId, data));
                    }
                }

                // Posted after all row uploads, so it reaches the server only if every row post
                // finished without throwing.
                mySystem.network().post(myApi + "?type=saved",
                        createPostData(this.userId, this.gOnlineSaved));
            } else if (GameOnline.API_LOAD.equals(this.myApi)) {
                mySystem.network()
                        .post(this.myApi, createPostData(this.userId, this.gOnlineSaved));
            } else if (GameOnline.API_RESTORE.equals(this.myApi)) {
                // The request carries only user_id, set to the id being restored.
                HttpResponseData response = mySystem.network()
                        .post(this.myApi, createPostData(this.gRestoreId));
                // Returning here still runs the finally block. Database tables replaced before the
                // rejection stay replaced.
                if (!parseResponseDataAndRestore(response)) {
                    return false;
                }
                // Reached only after the local tables were rewritten or compensated. It records
                // the saved state under the restored id through the save URL, not through myApi.
                mySystem.network().post(API_SAVE + "?type=saved",
                        createPostData(this.gRestoreId, this.gOnlineSaved));
            }

            // Also reached when myApi matches no mode.
            result = true;

        } catch (Exception e) {
            // The exception is recorded instead of rethrown, and result stays false.
            mySystem.exceptionStack().stack(e);
        } finally {
            mySystem.network().end();
        }
        return result;
    }


    /**
     * Every value is sent as a decimal string. The counters come from the status materials, and
     * the version comes from getVersion().
     */
    private Map<String, String> createPostData(String user_id, GameStatus status) {
        Map<String, String> postData = new HashMap<String, String>();
        postData.put("user_id", user_id);
        postData.put("ver", String.format("%d", status.getVersion()));
        postData.put("prg", String.format("%d", status.getMaterial(SignalMaterial.ST_MAP)));
        postData.put("app", String.format("%d", status.getMaterial(SignalMaterial.ST_AP)));
        postData.put("stn", String.format("%d", status.getMaterial(SignalMaterial.ST_STONE)));
        postData.put("rec", String.format("%d", status.getMaterial(SignalMaterial.ST_RECEIPT)));
        postData.put("cin", String.format("%d", status.getMaterial(SignalMaterial.ST_COIN)));
        postData.put("mdl", String.format("%d", status.getMaterial(SignalMaterial.ST_MEDAL)));
        // The stored millisecond value is cut to whole seconds by integer division, for example
        // 5999 ms becomes "5".
        postData.put("upd", String.format("%d", GameSharedPreferences.loadLongValue(GameSharedPreferences.VALUE.AP_UPDATED_AT,
                myContext) / 1000L));
        return postData;
    }

    /**
     * All four row kinds share these six fields. Only the "?type=" query added in load() tells the
     * server which table a row belongs to.
     */
    private Map<String, String> createPostData(String user_id, GameDataData data) {
        Map<String, String> postData = new HashMap<String, String>();
        postData.put("user_id", user_id);
        postData.put("id", String.format("%d", data.getId()));
        postData.put("c0", String.format("%d", data.getC0()));
        postData.put("c1", String.format("%d", data.getC1()));
        postData.put("c2", String.format("%d", data.getC2()));
        postData.put("c3", String.format("%d", data.getC3()));
        postData.put("lock", String.format("%d", data.getLock()));
        return postData;
    }

    /**
     * Restore payload containing only the id to look up.
     */
    private Map<String, String> createPostData(String user_id) {
        Map<String, String> postData = new HashMap<String, String>();
        postData.put("user_id", user_id);
        return postData;
    }

    /**
     * Decodes the reply bytes with the platform default charset and parses them as JSON. isNull is
     * true for both absent and JSON-null keys, so a missing scalar leaves the current field value
     * unchanged.
     */
    private void parseResponseData(HttpResponseData httpResponse) throws Exception {
        JSONObject json = new JSONObject(new String(httpResponse.getResponseData()));

        if (!json.isNull("user_id")) {
            userId = json.getString("user_id");
            // Persisted right away, so the new id survives even if a later part of this parse
            // throws.
            GameSharedPreferences.saveOnlineUserId(userId, myContext);
        }
        if (!json.isNull("blu")) {
            blu = json.getInt("blu");
        }
        if (!json.isNull("ver")) {
            ver = json.getInt("ver");
        }

        // Each list is flattened into preferences as indexed keys: entry i's field goes under i
        // followed by the field name, for example the second quest's level under "1quest_level".
        // The count is stored separately, and readers are expected to stop at that count. A
        // missing field makes getInt throw after earlier entries are already written, and the
        // count is then left unchanged.
        if(!json.isNull("quest")){
            JSONArray quests = json.getJSONArray("quest");
            JSONObject quest;
            int no, quest_level, enemy_level, remain_time;
            for (int i = 0; i<quests.length(); i++){
                quest = quests.getJSONObject(i);
                no = quest.getInt("no");
                quest_level = quest.getInt("quest_level");
                enemy_level = quest.getInt("enemy_level");
                remain_time = quest.getInt("remain_time");
                GameSharedPreferences.saveValue(GameSharedPreferences.VALUE.ONLINE_QUEST_INFO,
                        i+"no", no, myContext);
                GameSharedPreferences.saveValue(GameSharedPreferences.VALUE.ONLINE_QUEST_INFO,
                        i+"quest_level", quest_level, myContext);
                GameSharedPreferences.saveValue(GameSharedPreferences.VALUE.ONLINE_QUEST_INFO,
                        i+"enemy_level", enemy_level, myContext);
                GameSharedPreferences.saveValue(GameSharedPreferences.VALUE.ONLINE_QUEST_INFO,
                        i+"remain_time", remain_time, myContext);

            }
            // Written after the entries, so the count only changes once every entry has been
            // stored. Keys left over from a longer earlier list stay in preferences but lie beyond
            // the new count.
            GameSharedPreferences.saveValue(GameSharedPreferences.VALUE.ONLINE_QUEST_NUM, quests.length(), myContext);
        }else{
            // A missing list sets its count to 0, so old entries are no longer counted.
            GameSharedPreferences.saveValue(GameSharedPreferences.VALUE.ONLINE_QUEST_NUM, 0, myContext);
        }

        // Same indexed layout as quests, with seven integer fields per reward.
        if (!json.isNull("reward")) {
            JSONArray rewards = json.getJSONArray("reward");
            JSONObject reward;
            int id, no, category, value, num, need, remain_time;
            for (int i=0; i<rewards.length(); i++){
                reward = rewards.getJSONObject(i);
                id = reward.getInt("id");
                no = reward.getInt("no");
                category = reward.getInt("category");
                value = reward.getInt("value");
                num = reward.getInt("num");
                need = reward.getInt("need");
                remain_time = reward.getInt("remain_time");
                GameSharedPreferences.saveValue(GameSharedPreferences.VALUE.ONLINE_REWARD_INFO,
                        i+"id", id, myContext);
                GameSharedPreferences.saveValue(GameSharedPreferences.VALUE.ONLINE_REWARD_INFO,
                        i+"no", no, myContext);
                GameSharedPreferences.saveValue(GameSharedPreferences.VALUE.ONLINE_REWARD_INFO,
                        i+"category", category, myContext);
                GameSharedPreferences.saveValue(GameSharedPreferences.VALUE.ONLINE_REWARD_INFO,
                        i+"value", value, myContext);
                GameSharedPreferences.saveValue(GameSharedPreferences.VALUE.ONLINE_REWARD_INFO,
                        i+"num", num, myContext);
                GameSharedPreferences.saveValue(GameSharedPreferences.VALUE.ONLINE_REWARD_INFO,
                        i+"need", need, myContext);
                GameSharedPreferences.saveValue(GameSharedPreferences.VALUE.ONLINE_REWARD_INFO,
                        i+"remain_time", remain_time, myContext);
            }
            GameSharedPreferences.saveValue(GameSharedPreferences.VALUE.ONLINE_REWARD_NUM, rewards.length(), myContext);
        }else{
            GameSharedPreferences.saveValue(GameSharedPreferences.VALUE.ONLINE_REWARD_NUM, 0, myContext);
        }

        // Same indexed layout, two fields per shop entry.
        if (!json.isNull("shop")) {
            JSONArray shops = json.getJSONArray("shop");
            JSONObject shop;
            int shop_id, remain_time;
            for (int i=0; i<shops.length(); i++){
                shop = shops.getJSONObject(i);
                shop_id = shop.getInt("shop_id");
                remain_time = shop.getInt("remain_time");
                GameSharedPreferences.saveValue(GameSharedPreferences.VALUE.ONLINE_SHOP_INFO,
                        i+"shop_id", shop_id, myContext);
                GameSharedPreferences.saveValue(GameSharedPreferences.VALUE.ONLINE_SHOP_INFO,
                        i+"remain_time", remain_time, myContext);

            }
            GameSharedPreferences.saveValue(GameSharedPreferences.VALUE.ONLINE_SHOP_NUM, shops.length(), myContext);
        }else{
            GameSharedPreferences.saveValue(GameSharedPreferences.VALUE.ONLINE_SHOP_NUM, 0, myContext);
        }

        // Same indexed layout, three fields per present entry.
        if (!json.isNull("present")) {
            JSONArray presents = json.getJSONArray("present");
            JSONObject present;
            int value, num, key;
            for (int i=0; i<presents.length(); i++){
                present = presents.getJSONObject(i);
                value = present.getInt("value");
                num = present.getInt("num");
                key = present.getInt("key");
                GameSharedPreferences.saveValue(GameSharedPreferences.VALUE.ONLINE_PRESENT_INFO,
                        i+"value", value, myContext);
                GameSharedPreferences.saveValue(GameSharedPreferences.VALUE.ONLINE_PRESENT_INFO,
                        i+"num", num, myContext);
                GameSharedPreferences.saveValue(GameSharedPreferences.VALUE.ONLINE_PRESENT_INFO,
                        i+"key", key, myContext);
            }
            GameSharedPreferences.saveValue(GameSharedPreferences.VALUE.ONLINE_PRESENT_NUM, presents.length(), myContext);
        }else{
            GameSharedPreferences.saveValue(GameSharedPreferences.VALUE.ONLINE_PRESENT_NUM, 0, myContext);
        }

        if (!json.isNull("log")) {
            // Server-supplied text is only written to the app log.
            AppLog.p(":" + json.getString("log"));
        }
    }

    /**
     * リストアを行う基礎データ作成
     *
     * @param httpResponse
     * @return
     * @throws Exception
     */
    private boolean parseResponseDataAndRestore(HttpResponseData httpResponse) throws Exception {

        JSONObject json = new JSONObject(new String(httpResponse.getResponseData()));


        // A missing or non-integer "code" throws, and load() then returns false.
        int code = json.getInt("code");

        // Code -1 is refused outright, and nothing local is changed.
        if (code == -1) {
            return false;
        } else if (code == 9) { // 補填データあり
            if (json.isNull("compens")) {
                return false;
            } else {
                if (!compensationMaterials(json.getJSONArray("compens"))) {
                    return false;
                }
            }
            return true;
        }

        // Any other code requires all four arrays. All four are checked before any table is
        // deleted, so a reply missing one leaves the database untouched.
        if (json.isNull("chara")) {
            return false;
        }
        if (json.isNull("equip")) {
            return false;
        }
        if (json.isNull("skill")) {
            return false;
        }
        if (json.isNull("material")) {
            return false;
        }

        // DB上のデータを入れ替える
        if (!restoreCharas(json.getJSONArray("chara"))) {
            return false;
        }
        // Tables are replaced one after another, so a failure in a later table leaves the earlier
        // ones already replaced.
        if (!restoreEquips(json.getJSONArray("equip"))) {
            return false;
        }
        if (!restoreSkills(json.getJSONArray("skill"))) {
            return false;
        }
        if (!restoreMaterials(json.getJSONArray("material"))) {
            return false;
        }

        return true;

    }

    /**
     * リストアデータからキャラクターに関しての対応付けを行います。
     *
     * @param charas
     * @return リストア結果
     * @throws Exception
     */
    private boolean restoreCharas(JSONArray charas) throws Exception {
        // Deletes every row first and then inserts each entry. An empty array leaves the table
        // empty, and a malformed entry throws partway, leaving only the rows inserted before it.
        // The method fails only by throwing and otherwise returns true.
        GameDatabase.deleteGameDataChara(mySystem, myContext);
        for (int i = 0; i < charas.length(); i++) {
            JSONObject chara = charas.getJSONObject(i);
            GameDataChara gdc = new GameDataChara();
            gdc.setId(chara.getInt("id"));
            gdc.setC0(chara.getInt("c0"));
            gdc.setC1(chara.getInt("c1"));
            gdc.setC2(chara.getInt("c2"));
            gdc.setC3(chara.getInt("c3"));
            gdc.setLock(chara.getInt("lock"));
            GameDatabase.saveGameDataChara(gdc, mySystem, myContext);
        }
        return true;
    }

    /**
     * リストアデータから装備に関しての対応付けを行います。
     *
     * @param equips
     * @return リストア結果
     * @throws Exception
     */
    private boolean restoreEquips(JSONArray equips) throws Exception {
        // Same delete-then-insert pattern as restoreCharas, applied to the equipment table.
        GameDatabase.deleteGameDataEquip(mySystem, myContext);
        for (int i = 0; i < equips.length(); i++) {
            JSONObject equip = equips.getJSONObject(i);
            GameDataEquip gde = new GameDataEquip();
            gde.setId(equip.getInt("id"));
            gde.setC0(equip.getInt("c0"));
            gde.setC1(equip.getInt("c1"));
            gde.setC2(equip.getInt("c2"));
            gde.setC3(equip.getInt("c3"));
            gde.setLock(equip.getInt("lock"));
            GameDatabase.saveGameDataEquip(gde, mySystem, myContext);
        }
        return true;
    }

    /**
     * リストアデータからスキルに関しての対応付けを行います。
     *
     * @param skills
     * @return リストア結果
     * @throws Exception
     */
    private boolean restoreSkills(JSONArray skills) throws Exception {
        // Same delete-then-insert pattern as restoreCharas, applied to the skill table.
        GameDatabase.deleteGameDataSkill(mySystem, myContext);
        for (int i = 0; i < skills.length(); i++) {
            JSONObject skill = skills.getJSONObject(i);
            GameDataSkill gds = new GameDataSkill();
            gds.setId(skill.getInt("id"));
            gds.setC0(skill.getInt("c0"));
            gds.setC1(skill.getInt("c1"));
            gds.setC2(skill.getInt("c2"));
            gds.setC3(skill.getInt("c3"));
            gds.setLock(skill.getInt("lock"));
            GameDatabase.saveGameDataSkill(gds, mySystem, myContext);
        }
        return true;
    }

    /**
     * リストアデータから素材アイテムに関しての対応付けを行います。
     *
     * @param materials
     * @return リストア結果
     * @throws Exception
     */
    private boolean restoreMaterials(JSONArray materials) throws Exception {
        // Same delete-then-insert pattern as restoreCharas, applied to the material table.
        GameDatabase.deleteGameDataMaterial(mySystem, myContext);
        for (int i = 0; i < materials.length(); i++) {
            JSONObject material = materials.getJSONObject(i);
            GameDataMaterial gdm = new GameDataMaterial();
            gdm.setId(material.getInt("id"));
            gdm.setC0(material.getInt("c0"));
            gdm.setC1(material.getInt("c1"));
            gdm.setC2(material.getInt("c2"));
            gdm.setC3(material.getInt("c3"));
            gdm.setLock(material.getInt("lock"));
            GameDatabase.saveGameDataMaterial(gdm, mySystem, myContext);
        }
        return true;
    }

    /**
     * 素材の補填を行ってもらう
     *
     * @param compens
     * @return 補填結果
     * @throws Exception
     */
    private boolean compensationMaterials(JSONArray compens) throws Exception {

        // Unlike the restore methods, this deletes nothing and merges each entry into the existing
        // material data.
        for (int i = 0; i < compens.length(); i++) {
            JSONObject material = compens.getJSONObject(i);
            GameDataMaterial gdm = new GameDataMaterial();
            gdm.setId(material.getInt("id"));
            gdm.setC0(material.getInt("c0"));
            gdm.setC1(material.getInt("c1"));
            gdm.setC2(material.getInt("c2"));
            gdm.setC3(material.getInt("c3"));
            gdm.setLock(material.getInt("lock"));
            // The existing row is looked up by the entry's c0 value, not by its id.
            GameDataMaterial base = GameDatabase.loadGameDataMaterial(gdm.getC0(), mySystem, myContext);
            if (base != null) {
                // When a row is found, its ct is added to the new record's ct before saving, for
                // example 3 stored plus 2 received gives 5. When no row is found, the record is
                // saved with its own ct.
                gdm.setCt(gdm.getCt() + base.getCt());
            }
            GameDatabase.saveGameDataMaterial(gdm, mySystem, myContext);
        }

        // Always true when no exception is raised, so code 9 fails only when "compens" is missing
        // or an entry cannot be parsed.
        return true;
    }


}
