/*
 * Creates tagged loggers that write to the Android log under the fixed tag LOG_TAG, choosing the
 * implementation once, at creation. getLogger returns a ConsoleLogger, which writes every level,
 * only when LOG_ENABLED is true and the console type is requested. Otherwise it returns a
 * NullLogger, which drops log, info and debug but still writes warnings and errors. The static
 * logger behind log() is built when the class initializes, so later changes to LOG_ENABLED don't
 * affect it or any logger already created.
 */
package com.aviary.android.feather.library.log;

import android.util.Log;

public class LoggerFactory {

	public static final String LOG_TAG = "feather";
	public static boolean LOG_ENABLED = false;
	
	public static interface Logger {
		void log(Object... args);
		void info(Object... args);
		void debug(Object... args);
		void warning(Object... args);
		void error(Object... args);
	}
	
	abstract static class BaseLogger implements Logger {
		String tag;
		
		public BaseLogger(String tag){
			this.tag = tag;
		}
		
		/**
		 * The logger's own tag goes into the message text, not the Android tag, and each argument
		 * gets a ", " prefix, so tag "x" with arguments ("a", 3) gives "[x] , a, 3".
		 */
		protected StringBuilder formatArguments(Object... args) {
			StringBuilder builder = new StringBuilder("[" + tag + "] ");
			for (Object s:args) builder.append(", " + s);
			return builder;
		} 
	}
	
	static class ConsoleLogger extends BaseLogger {
		
		public ConsoleLogger(String tag){
			super(tag);
		}
		
		@Override
		public void log(Object... args) {
			Log.v(LOG_TAG, formatArguments(args).toString());
		}

		@Override
		public void info(Object... args) {
			Log.i(LOG_TAG, formatArguments(args).toString());
		}

		@Override
		public void debug(Object... args) {
			Log.d(LOG_TAG, formatArguments(args).toString());
		}

		@Override
		public void warning(Object... args) {
			Log.w(LOG_TAG, formatArguments(args).toString());
		}

		@Override
		public void error(Object... args) {
			Log.e(LOG_TAG, formatArguments(args).toString());
		}
	}
	
	static class NullLogger extends BaseLogger {
		public NullLogger(String tag){
			super(tag);
		}
		
		@Override
		public void log(Object... args) {
		}

		@Override
		public void info(Object... args) {
		}

		@Override
		public void debug(Object... args) {
		}

		@Override
		public void warning(Object... args) {
			Log.w(LOG_TAG, formatArguments(args).toString());
		}

		@Override
		public void error(Object... args) {
			Log.e(LOG_TAG, formatArguments(args).toString());
		}
	}
	
	static public Logger getLogger(String name, LoggerType type){
		if(LOG_ENABLED){
			if(type == LoggerType.ConsoleLoggerType){
				return new ConsoleLogger(name);
			}
		}
		return new NullLogger(name);
	}
	
	static Logger logger = LoggerFactory.getLogger(LOG_TAG, LoggerType.ConsoleLoggerType);
	
	public static void log(Object... args){
		logger.log(args);
	}

	public static enum LoggerType {
		ConsoleLoggerType,
	}
}
