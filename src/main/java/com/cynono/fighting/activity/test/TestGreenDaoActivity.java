/*
 * Exercises a Person table through a DAO from DaoManager's session. ButterKnife binds the buttons
 * in onCreate, and each click then lands in onViewClicked, which switches on the view id. The
 * update button alternates between inserting a record with one fixed name and renaming that record
 * to a second name. The query button shows a toast for each record that holds the second name.
 */
package com.cynono.fighting.activity.test;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.cynono.fighting.R;

import java.util.List;

public class TestGreenDaoActivity extends AppCompatActivity {
    @InjectView(R.id.btn_add)
    Button mBtnAdd;
    @InjectView(R.id.btn_del)
    Button mBtnDel;
    @InjectView(R.id.btn_update)
    Button mBtnUpdate;
    @InjectView(R.id.btn_query)
    Button mBtnQuery;
    private PersonDao mPersonDao;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_green_dao);
        // Must follow setContentView, because injection looks up the buttons in the layout that
        // was just set.
        ButterKnife.inject(this);
        mPersonDao = DaoManager.getInstance().getSession().getPersonDao();
    }

    @OnClick({R.id.btn_add, R.id.btn_del, R.id.btn_update, R.id.btn_query})
    public void onViewClicked(View view) {
        PersonDao personDao = DaoManager.getInstance().getSession().getPersonDao();
        Person person = null;
        switch (view.getId()) {
            case R.id.btn_add:
                break;
            case R.id.btn_del:
                break;
            case R.id.btn_update:
                // Worked example: on the first click no row has the first name, so one is
                // inserted. On the second click that row is found, renamed to the second name and
                // a toast confirms it. A third click inserts again.
                person = mPersonDao.queryBuilder().where(PersonDao.Properties.Name.eq("李明")).build().unique();
                if (person != null) {
                    person.setName("王芳");
                    mPersonDao.update(person);
                    Toast.makeText(this, "修改成功", Toast.LENGTH_SHORT).show();
                } else {
                    person = new Person();
                    person.setName("李明");
                    mPersonDao.insert(person);
                }
                break;
            case R.id.btn_query:
                // An empty result shows no toast; three matching rows show three toasts in a row.
                List<Person> list = mPersonDao.queryBuilder().where(PersonDao.Properties.Name.eq("王芳")).build().list();
                for (int i = 0; i < list.size(); i++) {
                    person = list.get(i);
                    Toast.makeText(this, person.getName(), Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
}
