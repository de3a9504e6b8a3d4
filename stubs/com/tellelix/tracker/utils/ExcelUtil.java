// Part of the stand-in for the event-tracker SDK (com.tellelix.tracker), which no registry serves.
package com.tellelix.tracker.utils;

import android.content.Context;

import com.tellelix.tracker.TelleLix;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.List;

/**
 * Writes a table as CSV (which spreadsheet programs open) to the app's external files directory,
 * as NAME.csv.
 */
public class ExcelUtil {

    public static File exportExcel(String name, String[] header, List<? extends List<String>> rows) {
        Context context = TelleLix.getInstance().getContext();
        if (context == null) {
            return null;
        }
        File dir = context.getExternalFilesDir(null);
        File file = new File(dir == null ? context.getFilesDir() : dir, name + ".csv");
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(file), "UTF-8")) {
            writer.write('\ufeff');
            writeRow(writer, java.util.Arrays.asList(header));
            for (List<String> row : rows) {
                writeRow(writer, row);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return file;
    }

    private static void writeRow(Writer writer, List<String> cells) throws java.io.IOException {
        for (int i = 0; i < cells.size(); i++) {
            if (i > 0) {
                writer.write(',');
            }
            String cell = cells.get(i) == null ? "" : cells.get(i);
            writer.write('"' + cell.replace("\"", "\"\"") + '"');
        }
        writer.write("\r\n");
    }
}
