package com.melsaro.mobilepoker.stubserver;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import okhttp3.mockwebserver.MockResponse;
import okio.Buffer;

/**
 * The stand-in's downloads over HTTP, from the folder stubs/server/files: each file there at its
 * path (the stock avatars avatars/server/N.png and the dealers' pictures dealers/N/LEVEL.png, plain
 * placeholder pictures), the approved pictures players uploaded (kept in memory by StandInGameServer)
 * at theirs, and each folder of themes/ as a zip archive themes/NAME.zip of the placeholder pictures in
 * it (under the names the client's ThemeManager reads), packed when it is asked for. The theme list
 * (api/themes) is the settings' "themes" with each theme's "Url" on the stand-in's address.
 */
final class StandInFiles {
    private static final Path ROOT = Paths.get("stubs/server/files").toAbsolutePath().normalize();
    private static final String ARCHIVE = ".zip";

    private StandInFiles() {
    }

    /**
     * The settings' themes, each "Url" (relative to the stand-in's address) made whole.
     */
    static ArrayNode themes(JsonNode themes, String httpUrl) {
        ArrayNode list = StandInGameServer.MAPPER.createArrayNode();
        for (JsonNode theme : themes) {
            list.add(((ObjectNode) theme.deepCopy()).put("Url", httpUrl + theme.path("Url").asText()));
        }
        return list;
    }

    /**
     * The file kept at the path (kept: the pictures players uploaded, by path), the file or theme
     * archive there, or null when there is none.
     */
    static MockResponse serve(String call, Map<String, byte[]> kept) throws IOException {
        Path path = ROOT.resolve(call).normalize();
        if (!path.startsWith(ROOT)) {
            return null;
        }
        byte[] keptFile = kept.get(call);
        if (keptFile != null || Files.isRegularFile(path)) {
            StandInGameServer.log("-> the file " + call);
            return new MockResponse().setHeader("Content-Type", "image/png")
                    .setBody(new Buffer().write(keptFile != null ? keptFile : Files.readAllBytes(path)));
        }
        Path folder = Paths.get(path.toString().substring(0, Math.max(0, path.toString().length() - ARCHIVE.length())));
        if (!call.startsWith("themes/") || !call.endsWith(ARCHIVE) || !Files.isDirectory(folder)) {
            return null;
        }
        ByteArrayOutputStream archive = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(archive); Stream<Path> walk = Files.walk(folder)) {
            List<Path> files = walk.filter(Files::isRegularFile).sorted().collect(Collectors.toList());
            for (Path file : files) {
                zip.putNextEntry(new ZipEntry(folder.relativize(file).toString().replace('\\', '/')));
                zip.write(Files.readAllBytes(file));
                zip.closeEntry();
            }
        }
        StandInGameServer.log("-> the theme archive " + call + " (" + archive.size() + " bytes)");
        return new MockResponse().setHeader("Content-Type", "application/zip")
                .setBody(new Buffer().write(archive.toByteArray()));
    }
}
