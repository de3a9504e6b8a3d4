package io.agora.lrcview;

import io.agora.lrcview.bean.LrcData;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Stand-in for the Agora lyrics view (LrcLoadUtils): reads an LRC file ("[mm:ss.xx]text" lines). */
public class LrcLoadUtils {
    private static final Pattern TIME = Pattern.compile("\\[(\\d+):(\\d+)(?:[.:](\\d+))?]");

    /** The timed lines of the file, or null when it cannot be read or holds none. */
    public static LrcData parse(File file) {
        LrcData data = new LrcData();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                Matcher matcher = TIME.matcher(line);
                int end = 0;
                List<Long> stamps = new ArrayList<>();
                while (matcher.find() && matcher.start() == end) {
                    long ms = Long.parseLong(matcher.group(1)) * 60000 + Long.parseLong(matcher.group(2)) * 1000;
                    if (matcher.group(3) != null) {
                        String fraction = (matcher.group(3) + "00").substring(0, 3);
                        ms += Long.parseLong(fraction);
                    }
                    stamps.add(ms);
                    end = matcher.end();
                }
                String text = line.substring(end).trim();
                for (Long stamp : stamps) {
                    int at = 0;
                    while (at < data.times.size() && data.times.get(at) <= stamp) {
                        at++;
                    }
                    data.times.add(at, stamp);
                    data.lines.add(at, text);
                }
            }
        } catch (IOException e) {
            return null;
        }
        return data.times.isEmpty() ? null : data;
    }
}
