// Stand-in for the app's server: its Excel files (import template, import, exports), made with Apache POI.
package com.velvario.stub;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.List;

/** The import template's columns are also those of the objects export, so an export can be imported again. */
class StubExcel {
    static final String[] COLUMNS = {"名称", "分类", "位置", "数量"};

    static byte[] template() {
        return sheet("物品", COLUMNS, new ArrayList<>());
    }

    /** One sheet: a header row, then one row per array; Numbers become numeric cells. */
    static byte[] sheet(String name, String[] header, List<Object[]> rows) {
        try (Workbook wb = new XSSFWorkbook(); ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            Sheet sh = wb.createSheet(name);
            Row h = sh.createRow(0);
            for (int i = 0; i < header.length; i++) h.createCell(i).setCellValue(header[i]);
            for (int r = 0; r < rows.size(); r++) {
                Row row = sh.createRow(r + 1);
                Object[] values = rows.get(r);
                for (int i = 0; i < values.length; i++) {
                    Cell c = row.createCell(i);
                    if (values[i] instanceof Number) c.setCellValue(((Number) values[i]).doubleValue());
                    else c.setCellValue(values[i] == null ? "" : values[i].toString());
                }
            }
            wb.write(out);
            return out.toByteArray();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The first sheet's rows below the header, as text of the template's four columns. */
    static List<String[]> read(byte[] xlsx) throws IOException {
        List<String[]> rows = new ArrayList<>();
        DataFormatter fmt = new DataFormatter();
        try (Workbook wb = new XSSFWorkbook(new ByteArrayInputStream(xlsx))) {
            Sheet sh = wb.getSheetAt(0);
            for (Row row : sh) {
                if (row.getRowNum() == 0) continue;
                String[] r = new String[COLUMNS.length];
                for (int i = 0; i < r.length; i++) r[i] = fmt.formatCellValue(row.getCell(i));
                rows.add(r);
            }
        }
        return rows;
    }
}
