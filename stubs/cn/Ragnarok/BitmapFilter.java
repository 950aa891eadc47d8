/*
 * Stand-in for cn.Ragnarok.BitmapFilter, an image-filter library that no registry serves.
 * Written here from its only caller, EffectGalleryAdapter: changeStyle(bitmap, style, options...)
 * returns a new bitmap of the same size computed from the input's pixels, one effect per style id,
 * using the options the caller passes; the input bitmap stays unchanged.
 */
package cn.Ragnarok;

import android.graphics.Bitmap;

public class BitmapFilter {

	interface Pixel {
		int at(int r, int g, int b, int x, int y);
	}

	static final int[] K3X = { -1, 0, 1, -1, 0, 1, -1, 0, 1 };
	static final int[] K3Y = { -1, -1, -1, 0, 0, 0, 1, 1, 1 };

	public static Bitmap changeStyle(Bitmap bitmap, int style, Object... options) {
		final int w = bitmap.getWidth(), h = bitmap.getHeight();
		int[] p = new int[w * h];
		bitmap.getPixels(p, 0, w, 0, 0, w, h);
		final double cx = w / 2.0, cy = h / 2.0;
		switch (style) {
		case 1: // gray
			p = map(p, w, (r, g, b, x, y) -> rgb(gray(r, g, b), gray(r, g, b), gray(r, g, b)));
			break;
		case 3: // average blur of the given radius
			p = blur(p, w, h, box(opt(options, 0)));
			break;
		case 4: // oil painting of the given radius
			p = oil(p, w, h, (int) opt(options, 0));
			break;
		case 5: // neon edges
			p = map(filter(p, w, h, K3X, K3Y, new float[] { -1, -1, -1, -1, 8, -1, -1, -1, -1 }), w,
					(r, g, b, x, y) -> rgb(gray(r, g, b) / 2, gray(r, g, b) * 2, gray(r, g, b) * 3));
			break;
		case 6: // pixelate in blocks of 8
			final int[] in6 = p;
			p = map(p, w, (r, g, b, x, y) -> in6[(y - y % 8) * w + x - x % 8]);
			break;
		case 7: // tv scan lines
			p = map(p, w, (r, g, b, x, y) -> y % 3 == 0 ? rgb(r * 0.3, g * 0.3, b * 0.3) : rgb(r * 0.8, g, b * 0.8));
			break;
		case 8: // invert
			p = map(p, w, (r, g, b, x, y) -> rgb(255 - r, 255 - g, 255 - b));
			break;
		case 9: // black and white blocks
			p = map(p, w, (r, g, b, x, y) -> gray(r, g, b) > 127 ? rgb(255, 255, 255) : rgb(0, 0, 0));
			break;
		case 10: // old photo, sepia
			p = map(p, w, (r, g, b, x, y) -> rgb(0.393 * r + 0.769 * g + 0.189 * b,
					0.349 * r + 0.686 * g + 0.168 * b, 0.272 * r + 0.534 * g + 0.131 * b));
			break;
		case 11: // sharpen
			p = filter(p, w, h, K3X, K3Y, new float[] { 0, -1, 0, -1, 5, -1, 0, -1, 0 });
			break;
		case 12: // a light in the middle
			p = map(p, w, (r, g, b, x, y) -> {
				double light = 150 * Math.max(0, 1 - Math.hypot(x - cx, y - cy) / Math.min(cx, cy));
				return rgb(r + light, g + light, b + light);
			});
			break;
		case 13: // lomo: dark beyond the given radius
			final double radius = opt(options, 0);
			p = map(p, w, (r, g, b, x, y) -> {
				double f = Math.max(0, 1 - Math.max(0, Math.hypot(x - cx, y - cy) - radius) / (radius / 2));
				return rgb(r * f * 1.1, g * f * 1.1, b * f);
			});
			break;
		case 14: // hdr: details strengthened
			p = mix(p, blur(p, w, h, gauss(3)), 2.5, -1.5);
			break;
		case 15: // gaussian blur of the given sigma
			p = blur(p, w, h, gauss(opt(options, 0)));
			break;
		case 16: // soft glow: screened with its blur of the given sigma
			final int[] glow = blur(p, w, h, gauss(opt(options, 0)));
			p = map(p, w, (r, g, b, x, y) -> {
				int c = glow[y * w + x];
				return rgb(screen(r, c >> 16 & 255), screen(g, c >> 8 & 255), screen(b, c & 255));
			});
			break;
		case 17: // pencil sketch: the gray dodged by its blurred negative
			final int[] gray = map(p, w, (r, g, b, x, y) -> rgb(gray(r, g, b), 0, 0));
			final int[] negative = blur(map(gray, w, (r, g, b, x, y) -> rgb(255 - r, 0, 0)), w, h, gauss(4));
			p = map(gray, w, (r, g, b, x, y) -> {
				int n = negative[y * w + x] >> 16 & 255;
				int v = n == 255 ? 255 : Math.min(255, r * 255 / (255 - n));
				return rgb(v, v, v);
			});
			break;
		case 18: // motion blur with the given x and y speeds
			int xs = (int) opt(options, 0), ys = (int) opt(options, 1);
			int steps = Math.max(Math.abs(xs), Math.abs(ys));
			int[] dx = new int[steps + 1], dy = new int[steps + 1];
			float[] k = new float[steps + 1];
			for (int i = 0; i <= steps; i++) {
				dx[i] = Math.round((float) i * xs / steps);
				dy[i] = Math.round((float) i * ys / steps);
				k[i] = 1f / (steps + 1);
			}
			p = filter(p, w, h, dx, dy, k);
			break;
		case 19: // gotham: cold, half gray, hard
			p = map(p, w, (r, g, b, x, y) -> {
				int l = gray(r, g, b);
				return rgb(contrast((r + l) / 2), contrast((g + l) / 2), contrast((b + l) / 2) + 30);
			});
			break;
		}
		Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		out.setPixels(p, 0, w, 0, 0, w, h);
		return out;
	}

	static double opt(Object[] options, int i) {
		return ((Number) options[i]).doubleValue();
	}

	static int gray(int r, int g, int b) {
		return (r * 299 + g * 587 + b * 114) / 1000;
	}

	static double screen(int a, int b) {
		return 255 - (255 - a) * (255 - b) / 255.0;
	}

	static double contrast(int c) {
		return (c - 128) * 1.4 + 128;
	}

	static int clamp(double v) {
		return v < 0 ? 0 : v > 255 ? 255 : (int) v;
	}

	static int rgb(double r, double g, double b) {
		return 0xff000000 | clamp(r) << 16 | clamp(g) << 8 | clamp(b);
	}

	// each pixel anew from its colour and place; alpha kept
	static int[] map(int[] p, int w, Pixel f) {
		int[] out = new int[p.length];
		for (int i = 0; i < p.length; i++) {
			int c = p[i];
			out[i] = (c & 0xff000000) | (f.at(c >> 16 & 255, c >> 8 & 255, c & 255, i % w, i / w) & 0xffffff);
		}
		return out;
	}

	// a * p + b * q, channel by channel
	static int[] mix(int[] p, int[] q, double a, double b) {
		int[] out = new int[p.length];
		for (int i = 0; i < p.length; i++)
			out[i] = (p[i] & 0xff000000) | rgb(a * (p[i] >> 16 & 255) + b * (q[i] >> 16 & 255),
					a * (p[i] >> 8 & 255) + b * (q[i] >> 8 & 255), a * (p[i] & 255) + b * (q[i] & 255)) & 0xffffff;
		return out;
	}

	// sum of the pixels at the offsets (dx, dy) weighted by k, edges clamped
	static int[] filter(int[] p, int w, int h, int[] dx, int[] dy, float[] k) {
		int[] out = new int[p.length];
		for (int y = 0; y < h; y++)
			for (int x = 0; x < w; x++) {
				float r = 0, g = 0, b = 0;
				for (int i = 0; i < k.length; i++) {
					int c = p[Math.min(h - 1, Math.max(0, y + dy[i])) * w + Math.min(w - 1, Math.max(0, x + dx[i]))];
					r += k[i] * (c >> 16 & 255);
					g += k[i] * (c >> 8 & 255);
					b += k[i] * (c & 255);
				}
				out[y * w + x] = (p[y * w + x] & 0xff000000) | rgb(r, g, b) & 0xffffff;
			}
		return out;
	}

	// the 1-d kernel k across, then down
	static int[] blur(int[] p, int w, int h, float[] k) {
		int[] line = new int[k.length], zero = new int[k.length];
		for (int i = 0; i < k.length; i++)
			line[i] = i - k.length / 2;
		return filter(filter(p, w, h, line, zero, k), w, h, zero, line, k);
	}

	static float[] box(double radius) {
		float[] k = new float[2 * (int) radius + 1];
		java.util.Arrays.fill(k, 1f / k.length);
		return k;
	}

	static float[] gauss(double sigma) {
		int r = (int) Math.ceil(3 * sigma);
		float[] k = new float[2 * r + 1];
		float sum = 0;
		for (int i = -r; i <= r; i++)
			sum += k[i + r] = (float) Math.exp(-i * i / (2 * sigma * sigma));
		for (int i = 0; i < k.length; i++)
			k[i] /= sum;
		return k;
	}

	// each pixel the mean colour of the most frequent brightness around it
	static int[] oil(int[] p, int w, int h, int radius) {
		int[] out = new int[p.length];
		for (int y = 0; y < h; y++)
			for (int x = 0; x < w; x++) {
				int[] count = new int[20], r = new int[20], g = new int[20], b = new int[20];
				int best = 0;
				for (int yy = Math.max(0, y - radius); yy <= Math.min(h - 1, y + radius); yy++)
					for (int xx = Math.max(0, x - radius); xx <= Math.min(w - 1, x + radius); xx++) {
						int c = p[yy * w + xx];
						int level = gray(c >> 16 & 255, c >> 8 & 255, c & 255) * 19 / 255;
						count[level]++;
						r[level] += c >> 16 & 255;
						g[level] += c >> 8 & 255;
						b[level] += c & 255;
						if (count[level] > count[best])
							best = level;
					}
				out[y * w + x] = (p[y * w + x] & 0xff000000)
						| rgb(r[best] / count[best], g[best] / count[best], b[best] / count[best]) & 0xffffff;
			}
		return out;
	}
}
