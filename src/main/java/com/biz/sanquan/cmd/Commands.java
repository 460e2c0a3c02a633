package com.biz.sanquan.cmd;

import java.util.ArrayList;
import java.util.List;

/**
 * The commands of one document, in document order.
 */
public class Commands {
    private final List<Command> commands = new ArrayList<>();

    public List<Command> getCommands() {
        return commands;
    }

    public int getCount() {
        return commands.size();
    }
}
