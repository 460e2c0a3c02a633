package com.biz.sanquan.cmd;

import com.biz.sanquan.bean.RequestBean;
import com.biz.sanquan.utils.GsonUtil;
import com.biz.sanquan.utils.HttpConnectUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Sends commands to the server off the main thread, one at a time. An immediate command is sent
 * once and its callback is told the outcome once; a normal command is queued and sent again on
 * every pull() until the server has taken it.
 */
public class CommandExecutorService {

    public interface Callback {
        void onResult(CommandStatus status, Integer code, Object extra, BaseCommandPayload payload);
    }

    private static class Job {
        final Command command;
        final Callback callback;

        Job(Command command, Callback callback) {
            this.command = command;
            this.callback = callback;
        }
    }

    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    /** Immediate commands not yet sent. */
    private final List<Job> pending = new ArrayList<>();
    /** Normal commands the server has not taken yet. */
    private final List<Command> queue = new CopyOnWriteArrayList<>();

    public void execute(Command command, Callback callback) {
        if (command.uid == null) command.uid = UUID.randomUUID().toString();
        if (command.getPriority() == PriorityType.normal) {
            queue.add(command);
            worker.execute(this::sendQueue);
            return;
        }
        Job job = new Job(command, callback);
        synchronized (pending) {
            pending.add(job);
        }
        worker.execute(() -> {
            synchronized (pending) {
                if (!pending.remove(job)) return;
            }
            send(job);
        });
    }

    /**
     * Sends the queued normal commands again.
     */
    public void pull() {
        if (!queue.isEmpty()) worker.execute(this::sendQueue);
    }

    /**
     * The normal commands still waiting to be taken by the server.
     */
    public List<Command> getQueue() {
        return queue;
    }

    /**
     * Drops the immediate commands not sent yet whose method is one of these; each is told that
     * it failed.
     */
    void dropPending(String... methods) {
        List<String> names = Arrays.asList(methods);
        List<Job> dropped = new ArrayList<>();
        synchronized (pending) {
            for (Job job : pending) {
                if (names.contains(methodOf(job.command))) dropped.add(job);
            }
            pending.removeAll(dropped);
        }
        for (Job job : dropped) answer(job, CommandStatus.Failed, -1, null, job.command.getPayload());
    }

    private static String methodOf(Command command) {
        RequestBean request = GsonUtil.fromJsonNotLog(command.getPayload().getExtra(), RequestBean.class);
        return request == null || request.getHead() == null ? null : request.getHead().getMethod();
    }

    private void sendQueue() {
        for (Command command : queue) {
            if (post(command) == null) return;
            queue.remove(command);
        }
    }

    private void send(Job job) {
        String answer = post(job.command);
        Command response = null;
        if (answer != null) {
            try {
                Commands commands = new Commands();
                CommandBuilder.parseCommands(answer, commands);
                for (Command c : commands.getCommands()) {
                    if (c.getCmdType() == CommandType.response && (response == null || job.command.uid.equals(c.uid))) {
                        response = c;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (response == null) {
            answer(job, CommandStatus.Failed, -1, null, job.command.getPayload());
        } else {
            answer(job, CommandStatus.Completed, response.getCode(), response.getPayload().getExtra(), response.getPayload());
        }
    }

    private static void answer(Job job, CommandStatus status, Integer code, Object extra, BaseCommandPayload payload) {
        if (job.callback != null) job.callback.onResult(status, code, extra, payload);
    }

    private static String post(Command command) {
        try {
            ActionType action = command.getPayload().getAction();
            return HttpConnectUtil.getInstance().readInfoByPost(CommandBuilder.toXml(command), action == null ? null : action.name());
        } catch (RuntimeException e) {
            e.printStackTrace();
            return null;
        }
    }
}
