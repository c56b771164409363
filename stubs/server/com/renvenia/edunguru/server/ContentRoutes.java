/*
 * Part of the stand-in for the app's backend (stubs/server), used by the tests and the start command.
 * It replaces the course downloads (word audio, lesson video playlists, conversation topic icons) and the admin API's
 * lesson tags.
 */
package com.renvenia.edunguru.server;

import static com.renvenia.edunguru.server.BackendServer.map;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * Content routes: generated word audio, HLS playlists for the lesson videos, icons for the conversation topics, and
 * the lesson tag list.
 */
class ContentRoutes {

    private static final int SAMPLE_RATE = 16000;

    static void register(BackendServer server) {
        Store store = server.store;

        // /api/v1/audio/<level>/<lesson>_<k>.wav: a short tone, its pitch set by the word's place in the course.
        server.prefixRoute("GET", "/api/v1/audio/", r -> {
            String[] parts = r.path.substring("/api/v1/audio/".length()).split("/");
            byte[] wav = null;
            if (parts.length == 2 && parts[1].endsWith(".wav")) {
                wav = wordTone(store, parts[0], parts[1].substring(0, parts[1].length() - 4));
            }
            if (wav == null) {
                r.json(404, map("status", "error", "msg", "Not found"));
            } else {
                r.bytes(200, "audio/wav", wav);
            }
        });

        // /videos/<level>/<name>.m3u8: a media playlist of three 10 s segments for each video a lesson tag names.
        server.prefixRoute("GET", "/videos/", r -> {
            if (!videoPaths(store).contains(r.path)) {
                r.json(404, map("status", "error", "msg", "Not found"));
                return;
            }
            StringBuilder playlist = new StringBuilder("#EXTM3U\n#EXT-X-TARGETDURATION:10\n");
            for (int i = 0; i < 3; i++) {
                playlist.append("#EXTINF:10.0,\nseg").append(i).append(".ts\n");
            }
            playlist.append("#EXT-X-ENDLIST\n");
            r.bytes(200, "application/vnd.apple.mpegurl", playlist.toString().getBytes("UTF-8"));
        });

        // /images/...: a plain square PNG for each icon URL (text1) a lesson tag names.
        server.prefixRoute("GET", "/images/", r -> {
            int index = iconPaths(store).indexOf(r.path);
            if (index < 0) {
                r.json(404, map("status", "error", "msg", "Not found"));
            } else {
                r.bytes(200, "image/png", icon(index));
            }
        });

        server.route("GET", "/public/api/lesson-tags", r -> {
            List<Object> data = new ArrayList<>();
            for (Store.LessonTag t : store.lessonTags) {
                data.add(map("category_id", t.category_id, "id", t.id, "level", t.level, "question", t.question,
                        "tags", t.tags, "text1", t.text1, "text2", t.text2, "text3", t.text3,
                        "vimeo_video_hls_url", t.vimeo_video_hls_url));
            }
            r.json(200, map("data", data));
        });
    }

    /** The paths of the video URLs in the lesson tags. */
    private static List<String> videoPaths(Store store) {
        List<String> paths = new ArrayList<>();
        for (Store.LessonTag t : store.lessonTags) {
            if (!BackendServer.isEmpty(t.vimeo_video_hls_url)) {
                paths.add(URI.create(t.vimeo_video_hls_url).getRawPath());
            }
        }
        return paths;
    }

    /** The paths of the icon URLs in the lesson tags. */
    private static List<String> iconPaths(Store store) {
        List<String> paths = new ArrayList<>();
        for (Store.LessonTag t : store.lessonTags) {
            if (!BackendServer.isEmpty(t.text1)) {
                paths.add(URI.create(t.text1).getRawPath());
            }
        }
        return paths;
    }

    /** A 64 x 64 PNG of one colour, its hue set by the icon's place in the list. */
    private static byte[] icon(int index) throws IOException {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB(index * 0.15f, 0.5f, 0.9f);
        for (int y = 0; y < 64; y++) {
            for (int x = 0; x < 64; x++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    /** A half-second 16-bit mono WAV tone for the word, or null when the course has no such word. */
    private static byte[] wordTone(Store store, String level, String key) {
        int index = 0;
        for (Map.Entry<String, Map<String, String>> lv : store.words.entrySet()) {
            for (String k : lv.getValue().keySet()) {
                if (lv.getKey().equals(level) && k.equals(key)) {
                    return tone(300 + 25 * index);
                }
                index++;
            }
        }
        return null;
    }

    private static byte[] tone(double frequency) {
        int samples = SAMPLE_RATE / 2;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        writeAscii(out, "RIFF");
        writeInt(out, 36 + samples * 2);
        writeAscii(out, "WAVE");
        writeAscii(out, "fmt ");
        writeInt(out, 16);
        writeShort(out, 1);               // PCM
        writeShort(out, 1);               // mono
        writeInt(out, SAMPLE_RATE);
        writeInt(out, SAMPLE_RATE * 2);   // byte rate
        writeShort(out, 2);               // block align
        writeShort(out, 16);              // bits per sample
        writeAscii(out, "data");
        writeInt(out, samples * 2);
        for (int i = 0; i < samples; i++) {
            double fade = Math.min(1.0, Math.min(i, samples - i) / 800.0);
            writeShort(out, (int) (Math.sin(2 * Math.PI * frequency * i / SAMPLE_RATE) * 12000 * fade));
        }
        return out.toByteArray();
    }

    private static void writeAscii(ByteArrayOutputStream out, String s) {
        for (char c : s.toCharArray()) {
            out.write(c);
        }
    }

    private static void writeInt(ByteArrayOutputStream out, int v) {
        out.write(v);
        out.write(v >> 8);
        out.write(v >> 16);
        out.write(v >> 24);
    }

    private static void writeShort(ByteArrayOutputStream out, int v) {
        out.write(v);
        out.write(v >> 8);
    }
}
