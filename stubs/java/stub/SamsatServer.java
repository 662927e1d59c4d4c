/*
 * Stand-in for the app's back-end server, which can't be had. It answers the app's calls
 * (ServiceAPI.baseService) on 127.0.0.1 from one JSON data file and keeps changes in memory.
 * Denda rule: 2% of a year's pokok for each started month past that year's due date, at most
 * 24 months; PKB and JR alike.
 */
package stub;

import com.dallario.psilahtabang.samsatoncall.ServiceAPI.baseApi;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.Period;
import java.time.format.DateTimeFormatter;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SamsatServer {

    private static final Pattern PLAT = Pattern.compile("([A-Z]+)([0-9]+)([A-Z]*)");
    /** The date as the edit form shows it and sends it back on save. */
    private static final DateTimeFormatter TGL_FORM = DateTimeFormatter.ofPattern("d-M-yyyy");

    private final JsonObject data;
    private final HttpServer server;

    /** An HTTP error reply. */
    static class Gagal extends RuntimeException {
        final int code;

        Gagal(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    public SamsatServer(String dataFile, int port) throws IOException {
        data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8)).getAsJsonObject();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", ex -> {
            int code = 200;
            String out;
            try {
                JsonElement in = JsonParser.parseReader(new InputStreamReader(ex.getRequestBody(), StandardCharsets.UTF_8));
                out = handle(ex.getRequestURI().getPath().substring(1), in.isJsonObject() ? in.getAsJsonObject() : new JsonObject()).toString();
            } catch (Gagal e) {
                code = e.code;
                out = status(String.valueOf(code), e.getMessage()).toString();
            } catch (RuntimeException e) {
                code = 400;
                out = status("400", String.valueOf(e.getMessage())).toString();
            }
            byte[] bytes = out.getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json");
            ex.sendResponseHeaders(code, bytes.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(bytes);
            }
        });
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** Answers one call by its name; throws Gagal for an HTTP error. */
    public synchronized JsonElement handle(String api, JsonObject in) {
        switch (api) {
            case "api_registration_agent": return registrasi(in);
            case "api_login_agent": return login(in);
            case "api_json_scedule": {
                JsonArray list = new JsonArray();
                for (JsonElement s : data.getAsJsonArray("schedules")) {
                    if (str(s.getAsJsonObject(), "agent").equals(str(in, "postAgent"))) {
                        list.add(jadwal(s.getAsJsonObject(), false));
                    }
                }
                return list;
            }
            case "api_json_scedule_by_id": return jadwal(jadwalAgent(in), false);
            case "api_json_edit_scedule_by_id": return jadwal(jadwalAgent(in), true);
            case "api_save_scedule": return simpan(in);
            case "api_penetapan": {
                JsonObject v = kendaraan(str(in, "na"), str(in, "nb"), str(in, "nc"));
                if (v == null) {
                    return status("002", "No Polisi tidak ditemukan");
                }
                return penetapan(v, LocalDate.parse(str(in, "tgl")));
            }
            case "api_json_lokasi": {
                JsonObject r = new JsonObject();
                r.add("data", data.getAsJsonArray("locations"));
                return r;
            }
            default: throw new Gagal(404, "Tidak ada " + api);
        }
    }

    private JsonObject registrasi(JsonObject in) {
        JsonArray agents = data.getAsJsonArray("agents");
        if (cari(agents, "nik", str(in, "sendNIK")) != null) {
            return status("001", "NIK sudah terdaftar");
        }
        int n = agents.size();
        String kode;
        do {
            kode = String.format("AGT%04d", ++n);
        } while (cari(agents, "kode", kode) != null);
        JsonObject a = new JsonObject();
        a.addProperty("kode", kode);
        a.addProperty("nik", str(in, "sendNIK"));
        a.addProperty("nama", str(in, "sendNama"));
        a.addProperty("pass", str(in, "sendPass"));
        a.addProperty("telp", str(in, "sendTelp"));
        agents.add(a);
        JsonObject r = status("000", "Pendaftaran berhasil");
        r.addProperty("kode", kode);
        return r;
    }

    private JsonObject login(JsonObject in) {
        JsonObject a = cari(data.getAsJsonArray("agents"), "kode", str(in, "sendKode"));
        if (a == null || !str(a, "pass").equals(str(in, "sendPass"))) {
            return status("001", "Kode agent atau kata sandi salah");
        }
        JsonObject r = status("000", "Login berhasil");
        r.addProperty("kode", str(a, "kode"));
        return r;
    }

    private JsonObject simpan(JsonObject in) {
        JsonObject s = cari(data.getAsJsonArray("schedules"), "id_scedule", str(in, "postID"));
        if (s == null || !str(s, "agent").equals(str(in, "postedBy"))) {
            return status("003", "Jadwal tidak ditemukan");
        }
        if (str(in, "postedAct").equals("deleted")) {
            data.getAsJsonArray("schedules").remove(s);
            return status("000", "Jadwal dihapus");
        }
        if (!str(in, "postedAct").equals("updated")) {
            return status("004", "Aksi tidak dikenal");
        }
        JsonArray plates = new JsonArray();
        for (String p : str(in, "postNopol").split(",")) {
            Matcher m = PLAT.matcher(p.trim().toUpperCase());
            if (!m.matches()) {
                return status("005", "No Polisi tidak valid: " + p);
            }
            plates.add(plat(m.group(1), m.group(2), m.group(3)));
        }
        JsonObject loc = cari(data.getAsJsonArray("locations"), "nm_location", str(in, "postLokasi"));
        if (loc == null) {
            return status("006", "Lokasi tidak ditemukan");
        }
        s.addProperty("tgl_scedule", LocalDate.parse(str(in, "postTgl"), TGL_FORM).toString());
        s.addProperty("id_location", str(loc, "id_location"));
        s.add("plates", plates);
        return status("000", "Jadwal disimpan");
    }

    private JsonObject jadwalAgent(JsonObject in) {
        JsonObject s = cari(data.getAsJsonArray("schedules"), "id_scedule", str(in, "postID"));
        if (s == null || !str(s, "agent").equals(str(in, "postAgent"))) {
            throw new Gagal(404, "Jadwal tidak ditemukan");
        }
        return s;
    }

    private JsonObject jadwal(JsonObject s, boolean edit) {
        JsonObject loc = cari(data.getAsJsonArray("locations"), "id_location", str(s, "id_location"));
        LocalDate tgl = LocalDate.parse(str(s, "tgl_scedule"));
        JsonObject r = status("000", "OK");
        r.addProperty("id_scedule", str(s, "id_scedule"));
        r.addProperty("nm_location", loc == null ? "" : str(loc, "nm_location"));
        r.addProperty("address", loc == null ? "" : str(loc, "addr_location"));
        r.addProperty("tgl_scedule", edit ? tgl.format(TGL_FORM) : tgl.toString());
        r.addProperty("jam_scedule", str(s, "jam_scedule"));
        JsonArray nopols = new JsonArray();
        long total = 0;
        for (JsonElement e : s.getAsJsonArray("plates")) {
            JsonObject p = e.getAsJsonObject();
            JsonObject v = kendaraan(str(p, "kd_wil"), str(p, "kd_angka"), str(p, "kd_seri"));
            long t = v == null ? 0 : jumlah(penetapan(v, tgl));
            JsonObject n = p.deepCopy();
            n.addProperty("no_polisi", (str(p, "kd_wil") + " " + str(p, "kd_angka") + " " + str(p, "kd_seri")).trim());
            n.addProperty("total", String.valueOf(t));
            nopols.add(n);
            total += t;
        }
        r.addProperty("jml_nopol", String.valueOf(nopols.size()));
        r.addProperty("total", String.valueOf(total));
        r.add("nopols", nopols);
        return r;
    }

    /** Every amount a plate owes at tgl: this year's and up to five whole years in arrears. */
    static JsonObject penetapan(JsonObject v, LocalDate tgl) {
        LocalDate tempo = LocalDate.parse(str(v, "tgl_jatuh_tempo"));
        Period telat = tgl.isAfter(tempo) ? Period.between(tempo, tgl) : Period.ZERO;
        int tahun = telat.getYears();
        int pkb = v.get("pkb").getAsInt();
        int jr = v.get("jr").getAsInt();
        JsonObject r = status("000", "Penetapan ditemukan");
        r.addProperty("kd_wilayah", str(v, "kd_wil"));
        r.addProperty("kd_angka", str(v, "kd_angka"));
        r.addProperty("kd_seri", str(v, "kd_seri"));
        r.addProperty("tgl_stnk", str(v, "tgl_stnk"));
        r.addProperty("tgl_jatuh_tempo", str(v, "tgl_jatuh_tempo"));
        r.addProperty("thn", String.valueOf(tahun));
        r.addProperty("bulan", String.valueOf(telat.getMonths()));
        r.addProperty("hari", String.valueOf(telat.getDays()));
        // This year's due date is the latest one not after tgl; each year before it is in arrears.
        LocalDate tempoIni = tempo.plusYears(tahun);
        r.addProperty("pkb_pokok", pkb);
        r.addProperty("pkb_denda", denda(pkb, tempoIni, tgl));
        r.addProperty("Jr_pokok", jr);
        r.addProperty("jr_denda", denda(jr, tempoIni, tgl));
        for (int k = 1; k <= 5; k++) {
            boolean tunggak = k <= tahun;
            LocalDate t = tempoIni.minusYears(k);
            r.addProperty("pokok_pkb_thn_lalu_" + k, tunggak ? pkb : 0);
            r.addProperty("denda_pkb_thn_lalu_" + k, tunggak ? denda(pkb, t, tgl) : 0);
            r.addProperty("pokok_jr_thn_lalu_" + k, tunggak ? jr : 0);
            r.addProperty("denda_jr_thn_lalu_" + k, tunggak ? denda(jr, t, tgl) : 0);
        }
        return r;
    }

    static int denda(int pokok, LocalDate tempo, LocalDate tgl) {
        if (!tgl.isAfter(tempo)) {
            return 0;
        }
        Period p = Period.between(tempo, tgl);
        long bulan = p.toTotalMonths() + (p.getDays() > 0 ? 1 : 0);
        return (int) (pokok * 2L * Math.min(bulan, 24) / 100);
    }

    /** Sum of all amounts of a penetapan reply. */
    static long jumlah(JsonObject penetapan) {
        long t = 0;
        for (Map.Entry<String, JsonElement> e : penetapan.entrySet()) {
            if (e.getValue().getAsJsonPrimitive().isNumber()) {
                t += e.getValue().getAsLong();
            }
        }
        return t;
    }

    private JsonObject kendaraan(String wil, String angka, String seri) {
        for (JsonElement e : data.getAsJsonArray("vehicles")) {
            JsonObject v = e.getAsJsonObject();
            if (str(v, "kd_wil").equalsIgnoreCase(wil.trim()) && str(v, "kd_angka").equals(angka.trim())
                    && str(v, "kd_seri").equalsIgnoreCase(seri.trim())) {
                return v;
            }
        }
        return null;
    }

    private static JsonObject plat(String wil, String angka, String seri) {
        JsonObject p = new JsonObject();
        p.addProperty("kd_wil", wil);
        p.addProperty("kd_angka", angka);
        p.addProperty("kd_seri", seri);
        return p;
    }

    private static JsonObject cari(JsonArray list, String key, String value) {
        for (JsonElement e : list) {
            if (str(e.getAsJsonObject(), key).equals(value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject status(String sts, String msg) {
        JsonObject r = new JsonObject();
        r.addProperty("sts", sts);
        r.addProperty("msg", msg);
        return r;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    public static void main(String[] args) throws IOException {
        SamsatServer s = new SamsatServer(args.length > 0 ? args[0] : "stubs/data.json",
                Integer.getInteger("samsat.port", URI.create(baseApi.URL_API).getPort()));
        System.out.println("Stand-in server on http://127.0.0.1:" + s.port() + "/");
    }
}
