// Stand-in backend: uploads and the catalogues (business types, labels, brands, street circles).
package standin;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

public class CommonRoutes {
    private static final int[] COLORS = {0xe84460, 0x478ce2, 0x3cb371, 0xd4a017, 0x9b59b6, 0x20b2aa};

    public static void register(final Backend b) {
        final State st = b.state;
        for (int i = 0; i < State.BRANDS.length; i++) {
            b.putFile("brand-" + (i + 1) + ".png", png(COLORS[i % COLORS.length]));
        }
        b.on("POST", "api/register/imageUpdate", r -> b.saveFile(r, one(r, "imageFile")));
        b.on("POST", "api/image/uploadMore", r -> {
            r.userId();
            List<Backend.Part> parts = r.parts("imageFiles");
            if (parts.isEmpty()) {
                throw new Backend.Fail(400, "请选择图片");
            }
            Map<String, String> urls = new LinkedHashMap<>();
            for (Backend.Part p : parts) {
                String url = b.saveFile(r, p);
                urls.put(url.substring(url.lastIndexOf('/') + 1), url);
            }
            return urls;
        });
        b.on("GET", "api/register/getStoreType", r -> st.types());
        b.on("GET", "api/label/getLabels", r -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (int i = 1; i <= State.LABELS.length; i++) {
                String id = String.valueOf(i);
                list.add(Backend.obj("id", id, "labelName", st.label(id), "count", String.valueOf(st.labelCount(id))));
            }
            return list;
        });
        b.on("GET", "api/brand/getBrand", r -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (int i = 1; i <= State.BRANDS.length; i++) {
                list.add(brand(b, r, String.valueOf(i)));
            }
            return list;
        });
        b.on("GET", "api/street/findStreetByCode", r -> {
            String code = Backend.need(r.q("directParentCode"), "缺少区域编码");
            if (!code.matches("\\d{6}")) {
                throw new Backend.Fail(400, "区域编码不正确");
            }
            return st.streets(code);
        });
    }

    public static Backend.Part one(Backend.Req r, String name) {
        List<Backend.Part> parts = r.parts(name);
        if (parts.isEmpty()) {
            throw new Backend.Fail(400, "请选择图片");
        }
        return parts.get(0);
    }

    public static Map<String, Object> brand(Backend b, Backend.Req r, String id) {
        return Backend.obj("id", id, "brandName", b.state.brand(id), "iconImgUrl", b.url(r, "brand-" + id + ".png"));
    }

    public static byte[] png(int rgb) {
        try {
            ByteArrayOutputStream raw = new ByteArrayOutputStream(), z = new ByteArrayOutputStream(), out = new ByteArrayOutputStream();
            for (int y = 0; y < 48; y++) {
                raw.write(0);
                for (int x = 0; x < 48; x++) {
                    int c = x > 15 && x < 32 && y > 15 && y < 32 ? 0xffffff : rgb;
                    raw.write(c >> 16);
                    raw.write(c >> 8);
                    raw.write(c);
                }
            }
            DeflaterOutputStream d = new DeflaterOutputStream(z);
            d.write(raw.toByteArray());
            d.close();
            out.write(new byte[]{(byte) 137, 80, 78, 71, 13, 10, 26, 10});
            chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(48).putInt(48).put(new byte[]{8, 2, 0, 0, 0}).array());
            chunk(out, "IDAT", z.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes(Backend.RAW);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.write(ByteBuffer.allocate(4).putInt(data.length).array());
        out.write(t);
        out.write(data);
        out.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }
}
