/*
 * Reads one file out of a pack resource laid out as a UTF marker, an int entry count, a table of
 * name, length and offset entries, then the data. readPackageFile returns the file's bytes, or
 * null when the pack, marker or entry is missing or reading fails; readPackageText cuts the path
 * down to its last segment, fetches that name from the pack and decodes it as UTF-8.
 */
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;

// 读取管理资源集中的文件
public final class ResourcePackReader {

	public static byte[] readPackageFile(String packPath, String fileName) {
		long startTime = System.currentTimeMillis();
		System.out.println("读取资源集:" + packPath);
		InputStream bis = null;
		bis = Main.self.getClass().getResourceAsStream(packPath);
		if (bis == null) {
			System.out.println("资源集" + packPath + "不存在");
			return null;
		}
		DataInputStream dis = new DataInputStream(bis);
		byte[] b = null;
		String filename = null;
		int length = 0;
		int position = 0;
		int offset = 0;
		boolean fileIsFound = false;
		try {
			String badge = dis.readUTF();
			if (badge.equals("legameResPackage") == false)
				return null;
			short count = (short) dis.readInt();
			System.out.println("资源总数:" + count);
			// The whole table is read so that offsets count from its end
			for (short i = 0; i < count; ++i) {
				filename = dis.readUTF();
				int entryLength = dis.readInt();
				offset = dis.readInt();
				// The first entry with a matching name wins; later duplicates are ignored.
				if (filename.equals(fileName) == true && fileIsFound == false) {
					length = entryLength;
					position = offset;
					fileIsFound = true;
				}
			}
			if (fileIsFound == false) {
				System.out.println("文件" + fileName + "在包" + packPath + "内不存在");
				return null;
			} else {
				b = new byte[length];
				// The stream now sits at the end of the table, so offsets count from there: offset
				// 100 skips 100 bytes past the table.
				dis.skipBytes(position);
				dis.readFully(b);
				System.out.println("文件:" + fileName + "长度:" + length);
				System.out.println("读取包" + packPath + "里文件" + fileName + "所花时间="
						+ (System.currentTimeMillis() - startTime));
				return b;
			}
		} catch (Exception e) {
			System.out.println("读取" + filename + "文件出错");
			e.printStackTrace();
		} finally {
			try {
				// Closing runs on every path, including the successful return above.
				dis.close();
			} catch (IOException eIOException) {
				eIOException.printStackTrace();
			}
		}
		System.out.println("读取文件" + fileName + "完成");
		return null;
	}

	// 读取管理资源集中的文本
	public static String readPackageText(String packPath, String filePath) {

		if (filePath == null || packPath.equals("") || filePath.equals("")) {
			System.out.println("文件路径不对,包路径=" + packPath + ",文件路径=" + filePath);
			return null;
		}
		// "/txt/help.txt" gives "help.txt"; a path with no slash is used whole, since lastIndexOf
		// returns -1.
		String fileName = filePath.substring(filePath.lastIndexOf('/') + 1,
				filePath.length());
		if (fileName == null)
			return null;

		try {
			byte[] bytes = readPackageFile(packPath, fileName);
			if (bytes == null)
				return null;
			// 假设为UTF-8编码的文本文件
			String text = new String(bytes, "UTF-8");
			return text;
		} catch (UnsupportedEncodingException e) {
			System.out.println("文本文件" + filePath + "不是UTF-8格式");
			return null;
		}
	}

}
